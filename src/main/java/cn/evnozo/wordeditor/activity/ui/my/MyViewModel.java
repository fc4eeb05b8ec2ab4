/*
 * Holds a single MutableLiveData string that the constructor sets to a fixed message, and exposes
 * it to observers as read-only LiveData through getText.
 */
package cn.evnozo.wordeditor.activity.ui.my;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MyViewModel extends ViewModel {


    private MutableLiveData<String> mText;

    public MyViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is my fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
