// Stand-in for the customer-service chat SDK (cn.lorrolor), not served here; replaces its ChatParamsBody:
// what a chat is opened with (template, goods, the visitor's first message).
package cn.lorrolor.manager.bean;

public class ChatParamsBody {
    public String templateId;
    public String goodsId;
    public String visitorSendMsg;
}
