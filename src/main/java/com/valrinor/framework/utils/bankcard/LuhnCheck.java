/*
 * Validates card numbers with the Luhn checksum: checkLuhn splits off the last character as the
 * check digit and compares it with the digit computeCheckDigit derives from the rest.
 */
package com.valrinor.framework.utils.bankcard;

public class LuhnCheck {

        public static boolean checkLuhn(final String cardNumber) {
            int lengh = cardNumber.length ();
            // Only lengths 15 to 19 inclusive pass, and the length counts every character, spaces
            // included.
            if (!(lengh >=15&& cardNumber.length ()<=19)){
                return false;
            }
            String digitsOnly = cardNumber.substring ( 0,cardNumber.length ()-1 );
            char checkDigit = cardNumber.charAt ( cardNumber.length ()-1 );
            char aChar = computeCheckDigit ( digitsOnly );
            if (aChar=='N'){
                return false;
            }
            if (checkDigit==aChar){
                return true;
            }
            return false;
        }
        public static char computeCheckDigit(final String digits){
            if (digits==null||digits.trim ().length ()==0||!digits.matches ( "\\d+" )){
                return 'N';
            }
            char[] chars = digits.trim ().toCharArray ();
            int sum =0,mod10=0;
            // pos counts from the rightmost digit, so the digit next to the check digit is
            // doubled, and a doubled value over 9 becomes the sum of its digits. Example
            // "7992739871": doubled 1,8,3,2,9 give 2,7,6,4,9; the others add 7,9,7,9,7; the sum is
            // 67, so the check digit is 10-7 = '3'.
            for (int i =chars.length-1,pos=0;i>=0;i--,pos++){
                int digit = chars[i]-'0';
                int product = 0;
                if (pos%2==0){
                    product=digit*2;
                    product=product/10+product%10;
                }else {
                    product = digit;
                }
                sum+=product;
            }
            mod10=sum%10;
            // A sum already divisible by 10 gives '0' rather than 10.
            return mod10!=0?(char)(10-mod10+'0'):'0';
        }
}
