/*
 * Six public string constants, each equal to its field name in camel case, for example GET_MAC_IP
 * holds "getMacIp".
 */
package com.dorvivo;

public class FunctionKey {
	public static final String HELLO = "hello";
	public static final String GET_MAC_IP = "getMacIp";
	public static final String DETECT_RUNTIME = "detectRuntime";
	public static final String INSTALL = "install";
	public static final String PHONE_CALL = "phoneCall";
	public static final String GET_CONTACTS = "getContacts";
}
