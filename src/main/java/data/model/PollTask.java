package data.model;

import in.KSerializer;

public final class PollTask {
    public final KSerializer serializer() {
        return FileEntry.INSTANCE;
    }
}
