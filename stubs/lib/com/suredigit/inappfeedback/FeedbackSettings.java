/* Stand-in for the suredigit in-app feedback library (not served on Maven Central): the texts and
   options of the feedback dialog, only kept. */
package com.suredigit.inappfeedback;

public class FeedbackSettings {
    String cancelButtonText, sendButtonText, text, yourComments, title, toast;
    String bugLabel, ideaLabel, questionLabel;
    int toastDuration, orientation, gravity;
    boolean radioButtons, modal;

    public void setCancelButtonText(String s) { cancelButtonText = s; }

    public void setSendButtonText(String s) { sendButtonText = s; }

    public void setText(String s) { text = s; }

    public void setYourComments(String s) { yourComments = s; }

    public void setTitle(String s) { title = s; }

    public void setToast(String s) { toast = s; }

    public void setToastDuration(int duration) { toastDuration = duration; }

    public void setRadioButtons(boolean show) { radioButtons = show; }

    public void setBugLabel(String s) { bugLabel = s; }

    public void setIdeaLabel(String s) { ideaLabel = s; }

    public void setQuestionLabel(String s) { questionLabel = s; }

    public void setOrientation(int o) { orientation = o; }

    public void setGravity(int g) { gravity = g; }

    public void setModal(boolean m) { modal = m; }
}
