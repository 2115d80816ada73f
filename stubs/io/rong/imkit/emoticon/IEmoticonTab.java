// Stand-in for the IM SDK's io.rong.imkit.emoticon.IEmoticonTab: an emoticon page of the input bar (the stand-in bar shows none).
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
