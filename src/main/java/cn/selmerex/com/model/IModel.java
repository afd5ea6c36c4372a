/*
 * Declares the callback pair through which models return results or errors as plain Objects.
 */
package cn.selmerex.com.model;

public interface IModel {
    public interface AsyncCallback{
        public void onSuccess(Object success);
        public void onError(Object error);
    }
}
