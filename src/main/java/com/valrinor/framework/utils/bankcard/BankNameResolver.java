package com.valrinor.framework.utils.bankcard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bank of a UnionPay card from its issuer number (the first six digits), as "bank·card type".
 */
public class BankNameResolver {
    private static final Map<String, String> BINS = new LinkedHashMap<>();

    static {
        BINS.put("622202", "中国工商银行·牡丹灵通卡");
        BINS.put("621226", "中国工商银行·借记卡");
        BINS.put("622848", "中国农业银行·金穗通宝卡");
        BINS.put("622845", "中国农业银行·金穗通宝卡");
        BINS.put("621700", "中国建设银行·龙卡储蓄卡");
        BINS.put("622700", "中国建设银行·龙卡");
        BINS.put("621661", "中国银行·借记卡");
        BINS.put("621660", "中国银行·借记卡");
        BINS.put("622262", "交通银行·太平洋卡");
        BINS.put("622588", "招商银行·一卡通");
        BINS.put("621799", "中国邮政储蓄银行·绿卡");
    }

    private final String cardNumber;

    public BankNameResolver(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /** "暂无收录" when the issuer number is not in the table. */
    public String getBankInfo() {
        String info = cardNumber.length() >= 6 ? BINS.get(cardNumber.substring(0, 6)) : null;
        return info == null ? "暂无收录" : info;
    }
}
