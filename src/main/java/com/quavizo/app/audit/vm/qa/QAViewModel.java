/*
 * Gives screens five entry points for question-and-answer data, each passing its arguments and
 * DataCallback unchanged to one QaRepository method. The repository field comes from AbsViewModel.
 * When it is null the call is dropped: nothing is sent and the callback is never invoked, so
 * callers must not rely on it to clear loading state.
 */
package com.quavizo.app.audit.vm.qa;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.audit.data.repository.qa.QaRepository;
import com.quavizo.app.core.inner.DataCallback;

public class QAViewModel extends AbsViewModel<QaRepository> {

    public QAViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadQaByKeyword(String question, int page, int rows, DataCallback callback) {
        if (repository != null) {
            ((QaRepository) repository).getQuestionDetail(question, page, rows, callback);
        }
    }

    public void loadQaByType(int id, int page, int rows, DataCallback callback) {
        if (repository != null) {
            ((QaRepository) repository).getMoreQuestionList(id, page, rows, callback);
        }
    }

    /**
     * Takes the same arguments as loadQaByKeyword but routes them to getQuestionDetailWithLog
     * instead of getQuestionDetail.
     */
    public void loadQaByKeywordPage(String question, int page, int rows, DataCallback callback) {
        if (repository != null) {
            ((QaRepository) repository).getQuestionDetailWithLog(question, page, rows, callback);
        }
    }

    public void loadQaByTypePage(int id, int page, int rows, DataCallback callback) {
        if (repository != null) {
            ((QaRepository) repository).getQaInfoData(id, page, rows, callback);
        }
    }

    /**
     * Takes an id and keyword rather than a page window, and forwards both to addQuestion.
     */
    public void loadQaDetail(int id, String keyword, DataCallback callback) {
        if (repository != null) {
            ((QaRepository) repository).addQuestion(id, keyword, callback);
        }
    }
}
