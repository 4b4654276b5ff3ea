package com.quavizo.app.core.data.model.community.integral;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The integral mall: its sections, each a title and subtitle over its products. */
public class IntegralMallListVo extends BaseVo {

    /**
     * Each entry is one mall section. Prices inside its products are kept as Strings, so any sum
     * or comparison must parse them first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String sub_title;
        private List<ProductsListVo> products_list;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public List<ProductsListVo> getProducts_list() {
            return products_list;
        }
    }

    /**
     * Declared at the outer level rather than inside DataBean, though DataBean's products_list is
     * what holds it.
     */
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
