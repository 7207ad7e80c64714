/*
 * Stand-in for the record of a person of a library that the shrinker merged into the app's
 * WorkoutRowMapper (not in the build): a name, a gender and the bytes of an image.
 */
package records;

public final class Record {
    public final String name;
    public final Object gender;
    public final byte[] imageBytes;

    public Record(String name, Object gender, byte[] imageBytes) {
        this.name = name;
        this.gender = gender;
        this.imageBytes = imageBytes;
    }

    public static final class RecordBuilder implements RecordFactory.RecordCreator {
        public String name;
        public Object gender;
        public byte[] imageBytes;

        @Override
        public RecordFactory.RecordCreator setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public RecordFactory.RecordCreator setGender(Object gender) {
            this.gender = gender;
            return this;
        }

        public Record build() {
            return new Record(name, gender, imageBytes);
        }
    }
}
