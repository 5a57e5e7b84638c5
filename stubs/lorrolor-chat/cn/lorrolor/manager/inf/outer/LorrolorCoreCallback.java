// Stand-in for the customer-service chat SDK (cn.lorrolor), not served here; replaces its
// LorrolorCoreCallback (result of a visitor login).
package cn.lorrolor.manager.inf.outer;

public abstract class LorrolorCoreCallback {
    public abstract void failed(int errorCode);

    public abstract void successed();
}
