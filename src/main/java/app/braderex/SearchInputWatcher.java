/*
 * Debounces typed queries and delivers each settled, non-blank, changed query to the callback on
 * the main thread. emitQuery feeds a PublishSubject; after 400 ms without new input the latest
 * value passes a filter that drops blank text and repeats of the last delivered query. dispose
 * ends the subscription and nulls the subject, after which emitQuery does nothing.
 */
package app.braderex;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import app.util.StringUtils;

public final class SearchInputWatcher {
    /**
     * Last query let through the filter, compared untrimmed, so "cat" and "cat " count as
     * different.
     */
    private String lastQuery;
    private PublishSubject<String> queryRelay = PublishSubject.create();
    private CompositeDisposable disposable;

    private SearchInputWatcher(Consumer<String> onQuery) {
        disposable = new CompositeDisposable();

        Disposable subscribe = queryRelay
                .debounce(400L, TimeUnit.MILLISECONDS)
                .filter(value -> {
                    String query = (String) value;
                    if (StringUtils.isEmpty(query.trim())) {
                        return false;
                    }

                    if (query.equals(lastQuery)) {
                        return false;
                    }

                    lastQuery = query;
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onQuery);

        disposable.add(subscribe);
    }

    public static SearchInputWatcher create(Consumer<String> onQuery) {
        return new SearchInputWatcher(onQuery);
    }

    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        queryRelay = null;
    }

    public void emitQuery(String query) {
        if (queryRelay != null) {
            queryRelay.onNext(query);
        }
    }

}
