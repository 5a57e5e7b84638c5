/*
 * Describes the invite-code reply as nested holders. The outer class and ResultBean carry no
 * fields themselves and only group ListBean. ListBean pairs one code with an inviter link and a
 * list of poster images, each wrapped in its own ImgInfoBear object.
 */
package com.ixronex.oranges.bean;

import java.util.List;

/**
 * 邀请码列表的回复。
 */
public class InviteFriendsBean {

    /**
     * Has no fields or methods, so it only serves as a name scope for ListBean.
     */
    public static class ResultBean {

        /**
         * 一个邀请码及其海报。
         */
        public static class ListBean {

            private String key_no;
            private String inviter_url;
            /**
             * Null rather than an empty list when no images were set, so a loop over it needs a
             * null check as well as an empty check.
             */
            private List<ImgInfoBear> img_info;

            public String getKey_no() {
                return key_no;
            }

            public void setKey_no(String key_no) {
                this.key_no = key_no;
            }

            public String getInviter_url() {
                return inviter_url;
            }

            public void setInviter_url(String inviter_url) {
                this.inviter_url = inviter_url;
            }

            public List<ImgInfoBear> getImg_info() {
                return img_info;
            }

            public void setImg_info(List<ImgInfoBear> img_info) {
                this.img_info = img_info;
            }

            /**
             * 海报底图。
             */
            public static class ImgInfoBear {

                private String img;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
