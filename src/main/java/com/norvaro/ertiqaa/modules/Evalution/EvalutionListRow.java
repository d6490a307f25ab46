/*
 * Row view for one question: it shows the question text, an icon and colour that reflect whether
 * an answer is chosen, and a TagsEditText of the options that stays hidden until the row is
 * tapped. Tapping the row toggles the options. Tapping an option stores its numeric choice id on
 * the bound question, and that stored value is what the answered/unanswered look and the selected
 * tag come from.
 */
package com.norvaro.ertiqaa.modules.Evalution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;
import com.norvaro.ertiqaa.model.EvalutionQuestions;
import com.norvaro.ertiqaa.model.QuestionOptions;
import com.norvaro.ertiqaa.recyclerview.ViewBinder;

import java.util.ArrayList;
import java.util.List;

import ralvolix.tagsedittext.TagsEditText;
import ralvolix.tagsedittext.utils.OnTagClick;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class EvalutionListRow extends LinearLayout implements ViewBinder<Object>,View.OnClickListener,OnTagClick {
    @ViewById(R.id.question_title)
    protected TextView question_title;
    @ViewById(R.id.edt_option)
    protected TagsEditText edt_option;
    @ViewById(R.id.icon)
    protected ImageView icon;
    Context context;
    /**
     * The question last passed to bindViews; onClick and OnTagClick read and change it, so they
     * assume a bind has already happened.
     */
    EvalutionQuestions evalutionQuestions;
    public EvalutionListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }
    public EvalutionListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }
    private void Init(){
        setOnClickListener(this);
    }
    /**
     * Parallel arrays where index i holds the text and the id of the same option; they are kept so
     * OnTagClick can redraw the tags without rebuilding them.
     */
    String[] stringArray ;
    String[] IdsArray ;
    @Override
    public void bindViews(Object obj, int position) {
        this.evalutionQuestions = (EvalutionQuestions) obj;
        if(evalutionQuestions!=null){
            edt_option.setVisibility(GONE);
            if(evalutionQuestions.getQuestionOptionsSelect()==-1){
                icon.setImageResource(R.drawable.ic_unselect_answer_logo);
                question_title.setTextColor(getResources().getColor(R.color.unselect_answer_color));
            }else{
                icon.setImageResource(R.drawable.ic_answer_logo);
                question_title.setTextColor(getResources().getColor(R.color.answer_color));
            }
            question_title.setText(evalutionQuestions.getQuestionText() );
            List<String> mTags = new ArrayList<>();
            List<String> mIds = new ArrayList<>();
            for (QuestionOptions itemOption : evalutionQuestions.getQuestionOptions() ){
                mTags.add(itemOption.getChoiceText());
                mIds.add(itemOption.getChoiceId()+"");
            }
            stringArray = mTags.toArray(new String[mTags.size()]);
            IdsArray = mIds.toArray(new String[mIds.size()]);
            // The selection is passed as a string so it can match the id strings in IdsArray.
            edt_option.setSelectedTag(evalutionQuestions.getQuestionOptionsSelect()+"");
            edt_option.setTags(stringArray,IdsArray,this,true);
        }
    }

    @Override
    public void onClick(View v) {
        if(edt_option.getVisibility() == View.VISIBLE){
            edt_option.setVisibility(View.GONE);
            if(evalutionQuestions.getQuestionOptionsSelect()==-1){
                icon.setImageResource(R.drawable.ic_unselect_answer_logo);
                question_title.setTextColor(getResources().getColor(R.color.unselect_answer_color));
            }else{
                icon.setImageResource(R.drawable.ic_answer_logo);
                question_title.setTextColor(getResources().getColor(R.color.answer_color));
            }
        }else {
            edt_option.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_select_answer_logo);
            question_title.setTextColor(getResources().getColor(R.color.select_answer_color));
        }
    }

    @Override
    public void OnTagClick(String id) {
        try {
            evalutionQuestions.setQuestionOptionsSelect(Integer.parseInt(id));
            edt_option.setTags(stringArray,IdsArray,this,true);
            edt_option.setFocusable(false);
        }catch (Exception ex){}
    }
}
