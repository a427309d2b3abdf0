/*
 * Tells whether Alipay can take a payment on this device by asking the PackageManager for the
 * wallet app or for the separate secure-pay service.
 */
package com.alvatix.common.pay.alipay;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查支付宝的支付能力：钱包客户端、安全支付服务是否已安装。
 */
public final class MobileSecurePayHelper {

    static final String CLIENT_PACKAGE = "com.eg.android.AlipayGphone";
    static final String SERVICE_PACKAGE = "com.alipay.android.app";

    private final Context context;

    public MobileSecurePayHelper(Context context) {
        this.context = context;
    }

    /**
     * A payment can be started when the wallet client or the secure-pay service is installed.
     */
    public boolean isInstalled() {
        return isClientReady() || isServiceReady();
    }

    public boolean isClientReady() {
        return isPackageInstalled(CLIENT_PACKAGE);
    }

    public boolean isServiceReady() {
        return isPackageInstalled(SERVICE_PACKAGE);
    }

    private boolean isPackageInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            // Flags 0 ask for no extra details, so reaching the next line is the whole test.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
