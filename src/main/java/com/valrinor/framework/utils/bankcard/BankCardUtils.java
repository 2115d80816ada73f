/*
 * Finds the issuing bank of a card number and checks the number with LuhnCheck. Spaces are removed
 * first. Only numbers starting with 62 go to BankNameResolver; any other number gets a fixed
 * not-recorded text.
 */
package com.valrinor.framework.utils.bankcard;

public class BankCardUtils {
    public BankCardUtils() {
    }

    public static String getBankName(final String cardNum){
        String result = "";
        String num = cardNum.replaceAll(" ","");
        if (num.startsWith("62")){
            System.out.println ( "中国银联卡" );
            // 国内的银联卡
            BankNameResolver nameResolver = new BankNameResolver(num);
            result = nameResolver.getBankInfo();
            System.out.println(result);
            int pos=result.indexOf(   "·");
            System.out.println(result);
            // pos > 0 keeps only the text before the first "·". When there is no dot, or the dot
            // is at index 0, the whole text stays.
            if (pos>0){
                result=result.substring(0,pos);
            }
        }else {
            System.out.println ( "国外的卡，或者旧银行卡，暂时没有收录" );
            // 国外的卡，或者旧银行卡，暂时没有收录
            result = "暂无收录";
        }
        return result;
    }

    public static boolean isValid ( String cardNumber ){
        if ( LuhnCheck.checkLuhn( cardNumber )){
            return true;
        }else {
            System.out.println ( "卡号校验失败" );
            return false;
        }
    }

}
