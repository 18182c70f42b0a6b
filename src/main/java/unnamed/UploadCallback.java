/*
 * Callback that upload and send operations complete with success or failure.
 */
package unnamed;

public interface UploadCallback {

    public void onSuccess();//成功

    public void onFailure();//失败

}
