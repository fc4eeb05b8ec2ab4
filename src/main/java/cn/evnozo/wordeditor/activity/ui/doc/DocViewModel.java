/*
 * Holds one LiveData string, set once in the constructor and exposed read-only through getText;
 * nothing shown changes it afterwards.
 */
package cn.evnozo.wordeditor.activity.ui.doc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DocViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public DocViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
