/*
 * Gives fastjson the shape of a question set, with three nested levels: a group holds a
 * string-to-string map and a list of ExamItem, and each ExamItem holds a list of AnswerOption. The
 * @JSONField annotations bind each public field to its JSON key. The same ExamItem type also
 * serves AnswerWebCallbackBean.exams and VideoInitBean.examGroupInfo. The toString methods chain
 * into each other through the lists, so printing one group prints every item and option in it.
 */
package com.syvetor.answer.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * 题目集合
 */
@Keep
public class ExamGroupDto {
    /**
     * 通用链接配置
     */
    @JSONField(name = "commonUrls")
    public Map<String, String> commonUrls;
    /**
     * 题目列表
     */
    @JSONField(name = "exams")
    public List<ExamItem> exams;


    @Override
    public String toString() {
        // Each field follows a piece returned by StringDecoder.decode. The lists print through
        // List.toString, which calls ExamItem.toString on each element. Since the left operand is
        // already a String, the closing '}' is appended as a character and not added as a number.
        // A null field prints as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + commonUrls
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + exams
                + '}';
    }

    /**
     * 一道题目
     */
    public static class ExamItem {
        /**
         * 答案选项
         */
        @JSONField(name = "answerVos")
        public List<AnswerOption> answerVos;
        /**
         * 封面地址
         */
        @JSONField(name = "coverUrl")
        public String coverUrl;
        /**
         * 题目id
         */
        @JSONField(name = "examId")
        public int examId;
        /**
         * 播放地址
         */
        @JSONField(name = "playUrl")
        public String playUrl;
        /**
         * 问题
         */
        @JSONField(name = "question")
        public String question;

        @Override
        public String toString() {
            // The string fields are followed by a quote character. The answerVos list expands each
            // AnswerOption through its own toString.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + answerVos
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + coverUrl + '\''
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + examId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + playUrl + '\''
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + question + '\''
                    + '}';
        }
    }

    /**
     * 答案选项
     */
    public static class AnswerOption {
        /**
         * 答案名称
         */
        @JSONField(name = "answerName")
        public String answerName;
        /**
         * 是否正确选项
         */
        @JSONField(name = "correct")
        public boolean correct;


        @Override
        public String toString() {
            // A boolean correct prints as "true" or "false". A missing answerName prints as
            // "null".
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + answerName + '\''
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + correct
                    + '}';
        }
    }
}
