package permission.guide;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Weights are kept in lb and heights in cm whatever the unit (HealthPrefs, the pickers); these
 * rules turn them into what the profile shows. A kept weight read as kg (70 kg showing as
 * "31.8 kg") or a shown weight converted twice fails here.
 */
public class UnitConverterTest {

    @Test
    public void weightsAreKeptInPoundsAndShownInTheUnit() {
        double kept = UnitConverter.weightToLb(70.5, 1);
        assertEquals(155.43, kept, 0.01);
        assertEquals(70.5, UnitConverter.weightToLb(70.5, 0), 0);
        assertEquals("70.5 kg", UnitConverter.formatWeight(UnitConverter.convertWeightFromLb(kept, 1), 1, true));
        assertEquals("155.4 lb", UnitConverter.formatWeight(UnitConverter.convertWeightFromLb(kept, 1), 0, true));
        assertEquals("70.5", UnitConverter.formatWeight(70.5, 1, false));
        // the unset defaults: 55 kg kept as lb, shown back as 55 kg
        assertEquals(121.3, UnitConverter.convertWeightFromKg(55, 1), 0);
        assertEquals(55.0, UnitConverter.toKg((float) UnitConverter.weightToKg(55, 1)), 0);
    }

    @Test
    public void heightsAreKeptInCentimetresAndShownInFeetAndInches() {
        assertEquals(180.34, UnitConverter.feetInchToCm(5, 11), 0.001);
        assertEquals("5'11\"", UnitConverter.formatHeight(180.34, 3, true));
        assertEquals("180.3 cm", UnitConverter.formatHeight(180.34, 0, true));
        assertEquals("175.0", UnitConverter.formatHeight(175, 0, false));
        // 5'11.9" rounds up to 6'0", not to 5'12"
        assertEquals("6'0\"", UnitConverter.formatHeight(71.9 * 2.54, 3, true));
        assertEquals(5, (int) UnitConverter.splitFeetInches(70.98).getFirst());
        assertEquals(10.98, UnitConverter.splitFeetInches(70.98).getSecond(), 0.001);
    }
}
