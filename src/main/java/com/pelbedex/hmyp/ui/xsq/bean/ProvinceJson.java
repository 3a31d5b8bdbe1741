package com.pelbedex.hmyp.ui.xsq.bean;

import java.util.List;

/**
 * provincecity.txt as the three columns of the area picker: provinces, their cities, their districts.
 */
public class ProvinceJson {

    private List<ChildrenBeanXX> children;

    public List<ChildrenBeanXX> getChildren() {
        return children;
    }

    public static class ChildrenBeanXX {
        private String id;
        private String text;
        private List<ChildrenBeanX> children;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {
            private String text;
            private List<ChildrenBean> children;

            public String getText() {
                return text;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {
                private String id;
                private String text;

                public String getId() {
                    return id;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }
}
