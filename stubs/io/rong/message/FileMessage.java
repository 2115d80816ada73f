// Stand-in for the IM SDK's io.rong.message.FileMessage ("RC:FileMsg"): a file; JSON {"name", "size", "fileUrl"}.
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MessageContent {
    private String name;
    private long size;
    private String fileUrl;

    public FileMessage() {
    }

    public FileMessage(byte[] data) {
        JSONObject json = decodeBase(data);
        name = json.optString("name", null);
        size = json.optLong("size");
        fileUrl = json.optString("fileUrl", null);
    }

    public static FileMessage obtain(String name, long size, String fileUrl) {
        FileMessage m = new FileMessage();
        m.name = name;
        m.size = size;
        m.fileUrl = fileUrl;
        return m;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * This stub writes no "type" or "extra" field, unlike the SDK's FileMessage, which also
     * carries the file type and an extra string.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", name);
            json.put("size", size);
            json.putOpt("fileUrl", fileUrl);
        } catch (JSONException ignored) {
        }
        return encodeBase(json);
    }

    public static final Creator<FileMessage> CREATOR = creator(FileMessage::new, new FileMessage[0]);
}
