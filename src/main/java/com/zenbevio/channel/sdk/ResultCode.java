/*
 * Codes are grouped in thousands per operation, e.g. 2001 to 2003 for login. ChannelHandler and
 * the tests compare them with RESULT as decimal text, so 1001 travels as "1001"; ChannelRulesTest
 * expects 9001 when an order check cannot reach the back end.
 */
package com.zenbevio.channel.sdk;

/**
 * Result codes handed to the game in each message's RESULT entry.
 */
public class ResultCode {
    public static final int SDK_INIT_SUCCESS = 1001;

    public static final int SDK_LOGIN_SUCCESS = 2001;
    public static final int SDK_LOGIN_CANCEL = 2002;
    public static final int SDK_LOGIN_FAILED = 2003;

    public static final int SDK_PURCHASE_SUCCESS = 3001;
    public static final int SDK_PURCHASE_CANCEL = 3002;
    public static final int SDK_PURCHASE_REPEAT = 3003;
    public static final int SDK_PURCHASE_FAILED = 3004;

    public static final int SDK_CONFIRM_PURCHASE_SUCCESS = 5001;
    public static final int SDK_CONFIRM_PURCHASE_FAILED = 5002;

    public static final int SDK_SERVER_INVALID = 9001;
}
