/*
 * Supplies the shared ResultLambdaSerializer instance through serializer(), creating nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ResultLambda {
    public final KSerializer serializer() {
        return ResultLambdaSerializer.INSTANCE;
    }
}
