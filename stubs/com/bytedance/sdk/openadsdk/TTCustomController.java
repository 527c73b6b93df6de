/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTCustomController of the Pangle (CSJ) ad SDK, which no
 * registry serves: the base of the app's privacy controller. The stand-in SDK collects nothing,
 * so it asks the controller nothing.
 */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
