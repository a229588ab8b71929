/*
 * Receiver for push SDK callbacks that logs each event and forwards some of them to the caller
 * through XMManager.sendMessageToAS3.
 */
package com.valnetec.xmane;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Pass-through messages go out as "clientmessage" with the message content, and a successful
 * register command goes out as "clientid" with the registration id. Notification arrivals and
 * clicks are only logged.
 */
public class XMMessageReceiver extends PushMessageReceiver {
	
	private String mRegId;

    @Override
    // 收到推送过来的消息 透传
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    	
    	Log.i("XMANE", "收到透传消息" + message.getContent());
    	// The content is forwarded as is; if no extension context has been stored yet, XMManager
    	// only logs it.
    	XMManager.getInstance().sendMessageToAS3("clientmessage", message.getContent());
    }

    @Override
    // 收到推送过来的通知消息 （通知未被点击）
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    	
    	Log.i("XMANE", "收到通知消息");
    	
    }

    @Override
    // 通知被点击
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    	
    	Log.i("XMANE", "通知被点击");
    	
    }


    @Override
    // 注册结果
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The registration id is the first command argument; with no arguments it is null, and
        // null is what gets forwarded.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        if ("register".equals(command)) {
        	
            // A result code of 0 means success; any other code is only logged as a failure.
            if (message.getResultCode() == 0L) {
            	
            	// Kept per receiver instance, and it is overwritten by each successful register
            	// result.
            	mRegId = cmdArg1;
            	
                Log.i("XMANE", "注册成功 "+cmdArg1);
                
                XMManager.getInstance().sendMessageToAS3("clientid", mRegId);
            } else {
                Log.i("XMANE", "注册失败");
            }
        }
    }
    
    @Override
    // 注册结果
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Same handling as onReceiveRegisterResult, so if both callbacks report one register
        // command, "clientid" is sent twice.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        if ("register".equals(command)) {
        	
            // As above, only result code 0 stores and forwards the id.
            if (message.getResultCode() == 0L) {
            	
            	mRegId = cmdArg1;
            	
                Log.i("XMANE", "注册成功 "+cmdArg1);
                
                XMManager.getInstance().sendMessageToAS3("clientid", mRegId);
            } else {
                Log.i("XMANE", "注册失败");
            }
        }
    }
    
    
}
