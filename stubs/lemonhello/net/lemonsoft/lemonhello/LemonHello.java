// Stand-in for LemonHello (net.lemonsoft.lemonhello.LemonHello): makes the alerts the app shows.
package net.lemonsoft.lemonhello;

public class LemonHello {
    public static LemonHelloInfo getWarningHello(String title, String content) {
        return new LemonHelloInfo("!", 0xFFFFA500, title, content);
    }

    public static LemonHelloInfo getErrorHello(String title, String content) {
        return new LemonHelloInfo("×", 0xFFFF3B30, title, content);
    }
}
