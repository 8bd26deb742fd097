/*
 * Lists the store channels that can be named; XIAOMI is the only one.
 */
package com.zenbevio.channel.sdk.provider;

public enum ChannelProvider {
    XIAOMI
}
