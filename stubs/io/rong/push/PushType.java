// Plain stand-in for the IM SDK's push channel types (io.rong.push.PushType); no push server runs here.
package io.rong.push;

public enum PushType { RONG, HUAWEI, XIAOMI, MEIZU, OPPO, VIVO, GOOGLE_FCM }
