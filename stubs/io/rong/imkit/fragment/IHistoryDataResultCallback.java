// Stand-in for the IM SDK's io.rong.imkit.fragment.IHistoryDataResultCallback: result of ConversationListFragment.getConversationList.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
