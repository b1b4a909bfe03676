/*
 * Holds the setup settings that fastjson fills from JSON: timing and interval values for two kinds
 * of ad, icon URLs, layout heights, running answer counts and the nested ExamGroupDto with the
 * questions. Every field except gameType is a primitive, so a key missing from the JSON leaves 0
 * or false. gameType is a boxed Integer, so a missing key leaves it null.
 */
package com.syvetor.answer.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import unnamed.StringDecoder;

@Keep
public class VideoInitBean {
    /**
     * The three GAME_TYPE_* values (0, 1, 2) are the values that the gameType field comment refers
     * to. Nothing in this class compares gameType against them or enforces the range.
     */
    public static final int GAME_TYPE_EXCITATION = 0;
    public static final int GAME_TYPE_TREASURE_BOX = 1;
    public static final int GAME_TYPE_EXCITATION_TREASURE_BOX = 2;
    /**
     * 是否有效
     */
    @JSONField(name = "active")
    public boolean active;
    /**
     * 高度
     */
    @JSONField(name = "height")
    public int height;
    /**
     * 答对题数
     */
    @JSONField(name = "correctTotal")
    public int correctTotal;
    /**
     * 视频广告开始时间
     */
    @JSONField(name = "adVideoStart")
    public int adVideoStart;
    /**
     * 视频广告间隔时长
     */
    @JSONField(name = "adVideoInterval")
    public int adVideoInterval;
    /**
     * 游戏类型，取值见 GAME_TYPE_* 常量
     */
    @JSONField(name = "gameType")
    public Integer gameType;
    /**
     * 视频广告间隔时间
     */
    @JSONField(name = "adVideoIntervalTime")
    public int adVideoIntervalTime;
    /**
     * 答题区距离底部高度
     */
    @JSONField(name = "answerBottom")
    public int answerBottom;
    /**
     * 宝箱开始时间
     */
    @JSONField(name = "adBoxStart")
    public int adBoxStart;
    /**
     * 宝箱间隔时间
     */
    @JSONField(name = "adBoxInterval")
    public int adBoxInterval;
    /**
     * 广告图标
     */
    @JSONField(name = "adIconUrl")
    public String adIconUrl;
    /**
     * 广告宝箱图标
     */
    @JSONField(name = "adBoxIconUrl")
    public String adBoxIconUrl;
    /**
     * 是否可以直接跳过奖励
     */
    @JSONField(name = "canSkipReward")
    public boolean canSkipReward;
    /**
     * 题目信息
     */
    @JSONField(name = "examGroupInfo")
    public ExamGroupDto examGroupInfo;


    /**
     * 总计答题数目
     */
    @JSONField(name = "answerExamTotal")
    public int answerExamTotal;


    @Override
    public String toString() {
        // Lists the fields after pieces returned by StringDecoder.decode. answerExamTotal is not
        // included. examGroupInfo prints through ExamGroupDto.toString and so pulls in every
        // question and option. A null gameType or examGroupInfo prints as "null" and does not
        // throw.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + active
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + height
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + correctTotal
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adVideoStart
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adVideoInterval
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adIconUrl + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adBoxIconUrl + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + answerBottom
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + gameType
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adVideoIntervalTime
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adBoxStart
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adBoxInterval
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + canSkipReward
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + examGroupInfo
                + '}';
    }
}
