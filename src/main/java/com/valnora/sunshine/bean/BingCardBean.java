/*
 * Bound bank card data nested under info: bank name, card number, account holder name and the
 * withdrawable balance. The balance is a string and must be parsed before comparing a requested
 * amount.
 */
package com.valnora.sunshine.bean;

/**
 * 绑定的银行卡和可提现余额
 */
public class BingCardBean {
    private InfoData info;

    public InfoData getInfo() {
        return info;
    }

    public static class InfoData {
        private String bank_name;
        private String bank_num;
        private String bank_realname;
        private String money;

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_num() {
            return bank_num;
        }

        public String getBank_realname() {
            return bank_realname;
        }

        public String getMoney() {
            return money;
        }
    }
}
