package app.braderex;

import java.util.concurrent.TimeUnit;

import app.util.StringUtils;

public final class SearchInputWatcher {
    private String lastQuery;
    private dc.a_2 queryRelay = dc.a_2.x0();
    private lb.a_2 disposable;

    /**
     * A query is dropped if it is blank after trim or equals the last accepted one. The comparison
     * uses the untrimmed text, so "ab" then "ab " both pass. lastQuery changes only for accepted
     * queries.
     */
    private SearchInputWatcher(nb.e_2 onQuery) {
        disposable = new lb.a_2();

        lb.b_2 subscribe = queryRelay
                .s(400L, TimeUnit.MILLISECONDS)
                .F(value -> {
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
                .S(kb.a_2.a())
                .f0(onQuery);

        disposable.a(subscribe);
    }

    public static SearchInputWatcher create(nb.e_2 onQuery) {
        return new SearchInputWatcher(onQuery);
    }

    /**
     * After this, emitQuery does nothing because the relay is gone.
     */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        queryRelay = null;
    }

    public void emitQuery(String query) {
        if (queryRelay != null) {
            queryRelay.b(query);
        }
    }

}
