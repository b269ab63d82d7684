/*
 * Plain data holder for an activity posting. It holds who posts it, an attached file and voice
 * clip, theme, gender, place, start time, length, cost and fee details, and reward and sign-up
 * limits. It carries no logic; each field has a getter and setter that store and return values as
 * given. Numeric fields are boxed Integers, so null stands for a value never set, and several
 * coded values are kept as Strings.
 */
package com.galvodex.socialonthemoon.bean;

public class ActBaseVoV2 {


        private String userId;
        /**
         *   *文件类型 integer
         *
         */
        private Integer fileType;
        /**
         *   *文件url String
         *
         */
        private String fileUrl;
        /**
         *   *活动类型 integer
         *
         */
        private Integer type;
        /**
         *   *活动内容 String
         *
         */
        private String content;
        /**
         *   *省 市 区 String
         *
         */
        private String city;
        /**
         *   *省 市 区 String
         *
         */
        private String area;
        /**
         *   *活动主题 String
         *
         */
        private String actTheme;
        /**
         *   *活动主题id integer
         *
         */
        private Integer actThemeId;
        /**
         *   *活动性别 String
         *
         */
        private String dateGender;
        /**
         *   *活动性别id integer
         *
         */
        private Integer dateGenderId;
        /**
         *   *约会开始时间 String
         *
         */
        private String dateStartTime;
        /**
         *   *约会时长（小时） String
         *
         */
        private String dateLength;
        /**
         *   *约会消费 用逗号拼接起来
         *
         */
        private String cost;
        /**
         * 语音url
         */
        private String voiceUrl;
        /**
         * 报名费
         */
        private String registerFee;
        /**
         * 是否答谢(0为否答谢,1为实物答谢,2为金额答谢)
         */
        private Integer isReward;
        /**
         * 答谢费用
         */
        private String rewardCost;
        /**
         * 是否限制报名性别 0为无限制，1是男生，2是女生
         */
        private String allowJoinGender;
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the boxed value; unboxing it into an int throws NullPointerException while it is
         * unset.
         */
        public Integer getFileType() {
            return fileType;
        }

        public void setFileType(Integer fileType) {
            this.fileType = fileType;
        }

        /**
         * fileUrl and fileType are separate fields; nothing here ties a URL to its type.
         */
        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getActTheme() {
            return actTheme;
        }

        public void setActTheme(String actTheme) {
            this.actTheme = actTheme;
        }

        /**
         * actThemeId is kept apart from the actTheme text, so setting one does not update the
         * other.
         */
        public Integer getActThemeId() {
            return actThemeId;
        }

        public void setActThemeId(Integer actThemeId) {
            this.actThemeId = actThemeId;
        }

        public String getDateGender() {
            return dateGender;
        }

        public void setDateGender(String dateGender) {
            this.dateGender = dateGender;
        }

        /**
         * Likewise dateGenderId and the dateGender text are independent fields that callers keep
         * in step.
         */
        public Integer getDateGenderId() {
            return dateGenderId;
        }

        public void setDateGenderId(Integer dateGenderId) {
            this.dateGenderId = dateGenderId;
        }

        /**
         * dateStartTime and dateLength are plain text; no time or hour format is enforced here.
         */
        public String getDateStartTime() {
            return dateStartTime;
        }

        public void setDateStartTime(String dateStartTime) {
            this.dateStartTime = dateStartTime;
        }

        public String getDateLength() {
            return dateLength;
        }

        public void setDateLength(String dateLength) {
            this.dateLength = dateLength;
        }

        public String getCost() {
            return cost;
        }

        /**
         * Stores the cost string as given; joining the items with commas is left to the caller.
         */
        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        /**
         * registerFee is text, not a number, so any amount is parsed by whoever reads it.
         */
        public String getRegisterFee() {
            return registerFee;
        }

        public void setRegisterFee(String registerFee) {
            this.registerFee = registerFee;
        }

        /**
         * Only the codes 0, 1 and 2 are described, and nothing here checks that the stored value
         * is one of them.
         */
        public Integer getIsReward() {
            return isReward;
        }

        public void setIsReward(Integer isReward) {
            this.isReward = isReward;
        }

        public String getRewardCost() {
            return rewardCost;
        }

        /**
         * allowJoinGender holds its codes as a String, so compare it with equals against "0", "1"
         * or "2", not with ==.
         */
        public String getAllowJoinGender() {
            return allowJoinGender;
        }

        public void setAllowJoinGender(String allowJoinGender) {
            this.allowJoinGender = allowJoinGender;
        }

        /**
         * rewardCost is also stored as text, and nothing links it to the isReward code.
         */
        public void setRewardCost(String rewardCost) {
            this.rewardCost = rewardCost;
        }
}
