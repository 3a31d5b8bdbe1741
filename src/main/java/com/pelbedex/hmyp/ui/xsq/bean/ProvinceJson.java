/*
 * Models a three-level tree: the root holds provinces (ChildrenBeanXX), each province holds cities
 * (ChildrenBeanX), and each city holds districts (ChildrenBean). Provinces and districts inherit
 * id and name from Province, but a city has only a name and its children, so code walking the tree
 * finds ids at the top and bottom levels only.
 */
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

    /** A province: its id and name, with its cities. */
    public static class ChildrenBeanXX extends Province {
        private List<ChildrenBeanX> children;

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

            /** A district: its id and name. */
            public static class ChildrenBean extends Province {
            }
        }
    }
}
