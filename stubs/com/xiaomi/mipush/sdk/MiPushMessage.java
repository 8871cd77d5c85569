// Stand-in for the Xiaomi MiPush SDK's pushed message (the SDK is not to be had here; without a network none arrives).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
}
