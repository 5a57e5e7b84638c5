/*
 * An official-account post with media and inline comments, held as getter/setter pairs plus two
 * nested types: ShopBean for the linked brand and CommentBean for each comment. t_type decides
 * which media fields apply, either the img list or video_url with video_img. Most flags and counts
 * are Strings while is_writer is an int, so callers mix text checks and numeric checks. The nested
 * CommentBean is a different type from the top-level CommentBean in this package.
 */
package com.ixronex.oranges.bean;

import java.util.List;

/**
 * 官方号帖子（含评论）。t_type：0 无图，1 单图，2 视频；sign 为 0 / 1 的标记。
 */
public class CommunityBean {

    private String cid;
    private String mid;
    private String uname;
    private String headimgurl;
    /**
     * The flag is text, so compare it as a string, not as a number.
     */
    private String sign;
    private String c_type;
    private String create_time;
    private String content;
    /**
     * The media type is a text code, so it is compared as a String when choosing between image and
     * video display.
     */
    private String t_type;
    /**
     * A single cover string, separate from the img list.
     */
    private String title_img;
    /**
     * The video address and its preview image; only the video type, t_type "2", has any use for
     * them.
     */
    private String video_url;
    private String video_img;
    private List<String> img;
    private String is_praise;
    private String praise_num;
    private String review;
    /**
     * An int that defaults to 0 when unset, unlike the String flags above it.
     */
    private int is_writer;
    /**
     * Null until set, so check it before reading the brand.
     */
    private ShopBean shop;
    /**
     * Uses the nested CommentBean, not the top-level one. Their fields differ (comment_id, userid
     * and comment here; headimgurl and create_time there), so the two cannot be swapped.
     */
    private List<CommentBean> comment;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getC_type() {
        return c_type;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getT_type() {
        return t_type;
    }

    public void setT_type(String t_type) {
        this.t_type = t_type;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public int getIs_writer() {
        return is_writer;
    }

    public void setIs_writer(int is_writer) {
        this.is_writer = is_writer;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    /**
     * 帖子关联的品牌。
     */
    public static class ShopBean {

        /**
         * Same four fields as ArticleBean.ShopBean, yet a separate type.
         */
        private String bid;
        private String b_name;
        private String logo;
        private String content;

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getB_name() {
            return b_name;
        }

        public void setB_name(String b_name) {
            this.b_name = b_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 一条评论：comment 为前缀（如“某某：”），content 为正文。
     */
    public static class CommentBean {

        /**
         * The comment id and the author's userid, both kept as text.
         */
        private String comment_id;
        private String userid;
        /**
         * The nickname is held apart from the comment prefix, so changing one does not update the
         * other.
         */
        private String nickname;
        /**
         * Prefix and body are stored separately, so showing a comment joins comment then content.
         * For example, the prefix "A:" and the body "nice" give "A:nice".
         */
        private String comment;
        private String content;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
