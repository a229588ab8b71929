// Stand-in for the MiPush SDK's MiPushMessage: a message the push server sends.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
	private final String content;

	public MiPushMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
