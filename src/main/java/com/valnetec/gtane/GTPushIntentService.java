/*
 * Receives push SDK callbacks, logs them, and forwards two of them to ActionScript through
 * GTManager: message payloads as "clientmessage" events and the client id as "clientid" events.
 * Each transmitted message is acknowledged with a feedback call. The outcome of that call comes
 * back later through onReceiveCommandResult, which routes set-tag and feedback results to private
 * loggers by action code.
 */
package com.valnetec.gtane;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public class GTPushIntentService extends GTIntentService {
    private static final String TAG = "GTANE";
    private static int cnt = 0;

    public GTPushIntentService() {
        Log.i(TAG, "GTPushIntentService Init");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.i(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        // The payload may be null; it is checked below before decoding.
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // feedbackMessage
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The feedback above sends the message's task and message ids with action id 90001. Its
        // result arrives later as action 10006 in onReceiveCommandResult and is logged by
        // feedbackResult.
        Log.i(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.i(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        if (payload == null) {
            Log.i(TAG, "receiver payload = null");
        } else {
            // Bytes are decoded with the platform default charset and dispatched unchanged. If no
            // FREContext exists yet, GTManager only logs the payload.
            String data = new String(payload);
            Log.i(TAG, "receiver payload = " + data);
            GTManager.getInstance().sendMessageToAS3("clientmessage", data);

            if (data.equals("收到一条透传测试消息")) {
                data += "-" + cnt++;
            }
        }

        Log.i(TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.i(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // The client id is forwarded to ActionScript under event code "clientid" each time the SDK
        // reports it.
        GTManager.getInstance().sendMessageToAS3("clientid", clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.i(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.i(TAG, "onReceiveCommandResult -> " + cmdMessage);
        // Any action other than 10009 or 10006 is only logged above. The casts rely on the SDK
        // sending the matching message subclass for each code.
        int action = cmdMessage.getAction();

        // 10009: set-tag result, 10006: feedback result
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * Maps the result code to a status text used only in the log; nothing is sent to ActionScript.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // code is parsed with Integer.valueOf, so it must be numeric text. An unlisted value such
        // as 20007 falls to default and keeps the initial unknown-error text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        Log.i(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Only logs the feedback outcome fields; nothing is returned or forwarded.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.i(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
