// Stand-in for a file named in a TLog upload-token reply.
package app.upload.model;

public class FileParams {
    public String filePath;
}
