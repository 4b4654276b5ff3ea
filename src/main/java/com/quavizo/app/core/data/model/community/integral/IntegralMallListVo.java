package com.quavizo.app.core.data.model.community.integral;

public class IntegralMallListVo {

    public static class ProductsListVo {

        private String price;
        private String product_name;
        private String product_pic;

        public String getPrice() {
            return price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_pic() {
            return product_pic;
        }
    }
}
