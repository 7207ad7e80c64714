/*
 * Stand-in for the record factory of a library that the shrinker merged into the app's
 * WorkoutRowMapper (not in the build): it starts a record of a person.
 */
package records;

public final class RecordFactory {

    private RecordFactory() {
    }

    public static RecordCreator create() {
        return new Record.RecordBuilder();
    }

    public interface RecordCreator {
        RecordCreator setName(String name);

        RecordCreator setGender(Object gender);
    }
}
