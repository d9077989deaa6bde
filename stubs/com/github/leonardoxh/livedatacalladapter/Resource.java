// Stand-in for com.github.leonardoxh.livedatacalladapter.Resource (LiveData call adapter library,
// not served by a registry): the result of one call, either its body or its error.
package com.github.leonardoxh.livedatacalladapter;

public class Resource<T> {
    private final T resource;
    private final Throwable error;

    private Resource(T resource, Throwable error) {
        this.resource = resource;
        this.error = error;
    }

    public static <T> Resource<T> success(T resource) {
        return new Resource<>(resource, null);
    }

    public static <T> Resource<T> error(Throwable error) {
        return new Resource<>(null, error);
    }

    public T getResource() {
        return resource;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
