package com.valnetec.gtane;

import com.igexin.sdk.PushService;

/**
 * The app's push service, started by PushManager.initialize in GTManager.start.
 */
public class GTPushService extends PushService {
}
