// Stand-in for the TLog server's upload-token reply: a JSON payload
// {"token":..., "uploadInfo":{...}, "fileParams":[{"filePath":...}]}.
package protocol.tlog.remote.model.command.message.reply;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.upload.model.FileParams;
import protocol.tlog.remote.model.command.message.CommandMessage;

public class ApplyTokenReply {
    public String token;
    public FileParams[] fileParams;
    public Map<String, String> uploadInfo = new HashMap<>();

    public void parse(String payload, CommandMessage message) throws Exception {
        JSONObject json = new JSONObject(payload);
        token = json.optString("token", null);
        JSONObject info = json.optJSONObject("uploadInfo");
        if (info != null) {
            for (Iterator<String> keys = info.keys(); keys.hasNext(); ) {
                String key = keys.next();
                uploadInfo.put(key, info.getString(key));
            }
        }
        JSONArray files = json.optJSONArray("fileParams");
        if (files != null) {
            fileParams = new FileParams[files.length()];
            for (int i = 0; i < files.length(); i++) {
                fileParams[i] = new FileParams();
                fileParams[i].filePath = files.getJSONObject(i).getString("filePath");
            }
        }
    }
}
