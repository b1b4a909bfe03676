/*
 * Holds the fields fastjson fills from JSON keys of the same names: a next-page flag, a list of
 * ExamGroupDto.ExamItem, the number answered correctly and the number answered in total.
 */
package com.syvetor.answer.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class AnswerWebCallbackBean {
    @JSONField(name = "nextPage")
    public boolean nextPage;
    @JSONField(name = "exams")
    public List<ExamGroupDto.ExamItem> exams;
    /**
     * 答对的题总数
     */
    @JSONField(name = "correctTotal")
    public int correctTotal;
    /**
     * 答题总题数
     */
    @JSONField(name = "answerExamTotal")
    public int answerExamTotal;
}
