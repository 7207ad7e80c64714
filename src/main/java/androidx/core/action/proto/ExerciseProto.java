package androidx.core.action.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import unnamed.ah3;
import unnamed.eg3;
import unnamed.eh3;
import unnamed.ja2;
import unnamed.k2;
import unnamed.kg0;
import unnamed.mu2;
import unnamed.ou2;
import unnamed.r05;
import unnamed.su2;
import unnamed.u2;
import unnamed.wb4;
import unnamed.wt0;
import unnamed.xb4;

public final class ExerciseProto
{
    private ExerciseProto() {
    }

    public static void registerAllExtensions(final ja2 ja2) {
    }

    public static final class AttrData extends GeneratedMessageLite<AttrData, AttrData.Builder> implements AttrDataOrBuilder
    {
        public static final int ALTERNATION_FIELD_NUMBER = 4;
        public static final int CALORIES_MAN_FIELD_NUMBER = 9;
        public static final int CALORIES_SECOND_FIELD_NUMBER = 7;
        public static final int CALORIES_WOMAN_FIELD_NUMBER = 10;
        public static final int CATEGORY_NUMS_FIELD_NUMBER = 18;
        public static final int CLASS_ID_FIELD_NUMBER = 6;
        public static final int CUSTOM_FIELDS_FIELD_NUMBER = 22;
        private static final AttrData DEFAULT_INSTANCE;
        public static final int ETYPE_FIELD_NUMBER = 13;
        public static final int GROUP_ACTION_LIST_FIELD_NUMBER = 11;
        public static final int HAS_CALORIES_SECOND_FIELD_NUMBER = 8;
        public static final int HELP_QICAI_LIST_FIELD_NUMBER = 17;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int JUMPED_FIELD_NUMBER = 20;
        public static final int LEVEL_ID_FIELD_NUMBER = 15;
        public static final int MAIN_QICAI_LIST_FIELD_NUMBER = 16;
        public static final int MUSCLE_FIELD_NUMBER = 5;
        private static volatile r05 PARSER;
        public static final int QICAI_LIST_FIELD_NUMBER = 14;
        public static final int REPLACE_ACTION_LIST_FIELD_NUMBER = 12;
        public static final int STRENGTH_FIELD_NUMBER = 21;
        public static final int UNIT_FIELD_NUMBER = 2;
        public static final int VIDEO_URL_FIELD_NUMBER = 3;
        public static final int WOMENSET_FIELD_NUMBER = 19;
        private boolean alternation_;
        private double caloriesMan_;
        private double caloriesSecond_;
        private double caloriesWoman_;
        private int classId_;
        private String categoryNums_;
        private String customFields_;
        private int etype_;
        private ah3 groupActionList_;
        private int groupActionListMemoizedSerializedSize;
        private boolean hasCaloriesSecond_;
        private ah3 helpQicaiList_;
        private int helpQicaiListMemoizedSerializedSize;
        private int id_;
        private boolean jumped_;
        private String levelId_;
        private ah3 mainQicaiList_;
        private int mainQicaiListMemoizedSerializedSize;
        private String muscle_;
        private eh3 qicaiList_;
        private ah3 replaceActionList_;
        private int replaceActionListMemoizedSerializedSize;
        private int strength_;
        private String unit_;
        private String videoUrl_;
        private boolean womenset_;

        private AttrData() {
            this.groupActionListMemoizedSerializedSize = -1;
            this.replaceActionListMemoizedSerializedSize = -1;
            this.mainQicaiListMemoizedSerializedSize = -1;
            this.helpQicaiListMemoizedSerializedSize = -1;
            this.unit_ = "";
            this.videoUrl_ = "";
            this.muscle_ = "";
            this.groupActionList_ = GeneratedMessageLite.emptyIntList();
            this.replaceActionList_ = GeneratedMessageLite.emptyIntList();
            this.qicaiList_ = GeneratedMessageLite.emptyProtobufList();
            this.levelId_ = "";
            this.mainQicaiList_ = GeneratedMessageLite.emptyIntList();
            this.helpQicaiList_ = GeneratedMessageLite.emptyIntList();
            this.categoryNums_ = "";
            this.customFields_ = "";
        }

        private void addAllGroupActionList(final Iterable<? extends Integer> iterable) {
            this.ensureGroupActionListIsMutable();
            k2.addAll(iterable, this.groupActionList_);
        }

        private void addAllHelpQicaiList(final Iterable<? extends Integer> iterable) {
            this.ensureHelpQicaiListIsMutable();
            k2.addAll(iterable, this.helpQicaiList_);
        }

        private void addAllMainQicaiList(final Iterable<? extends Integer> iterable) {
            this.ensureMainQicaiListIsMutable();
            k2.addAll(iterable, this.mainQicaiList_);
        }

        private void addAllQicaiList(final Iterable<String> iterable) {
            this.ensureQicaiListIsMutable();
            k2.addAll(iterable, this.qicaiList_);
        }

        private void addAllReplaceActionList(final Iterable<? extends Integer> iterable) {
            this.ensureReplaceActionListIsMutable();
            k2.addAll(iterable, this.replaceActionList_);
        }

        private void addGroupActionList(final int n) {
            this.ensureGroupActionListIsMutable();
            ((eg3)this.groupActionList_).f(n);
        }

        private void addHelpQicaiList(final int n) {
            this.ensureHelpQicaiListIsMutable();
            ((eg3)this.helpQicaiList_).f(n);
        }

        private void addMainQicaiList(final int n) {
            this.ensureMainQicaiListIsMutable();
            ((eg3)this.mainQicaiList_).f(n);
        }

        private void addQicaiList(final String s) {
            s.getClass();
            this.ensureQicaiListIsMutable();
            this.qicaiList_.add(s);
        }

        private void addQicaiListBytes(final kg0 kg0) {
            k2.checkByteStringIsUtf8(kg0);
            this.ensureQicaiListIsMutable();
            this.qicaiList_.add(kg0.r());
        }

        private void addReplaceActionList(final int n) {
            this.ensureReplaceActionListIsMutable();
            ((eg3)this.replaceActionList_).f(n);
        }

        private void clearAlternation() {
            this.alternation_ = false;
        }

        private void clearCaloriesMan() {
            this.caloriesMan_ = 0.0;
        }

        private void clearCaloriesSecond() {
            this.caloriesSecond_ = 0.0;
        }

        private void clearCaloriesWoman() {
            this.caloriesWoman_ = 0.0;
        }

        private void clearCategoryNums() {
            this.categoryNums_ = getDefaultInstance().getCategoryNums();
        }

        private void clearClassId() {
            this.classId_ = 0;
        }

        private void clearCustomFields() {
            this.customFields_ = getDefaultInstance().getCustomFields();
        }

        private void clearEtype() {
            this.etype_ = 0;
        }

        private void clearGroupActionList() {
            this.groupActionList_ = GeneratedMessageLite.emptyIntList();
        }

        private void clearHasCaloriesSecond() {
            this.hasCaloriesSecond_ = false;
        }

        private void clearHelpQicaiList() {
            this.helpQicaiList_ = GeneratedMessageLite.emptyIntList();
        }

        private void clearId() {
            this.id_ = 0;
        }

        private void clearJumped() {
            this.jumped_ = false;
        }

        private void clearLevelId() {
            this.levelId_ = getDefaultInstance().getLevelId();
        }

        private void clearMainQicaiList() {
            this.mainQicaiList_ = GeneratedMessageLite.emptyIntList();
        }

        private void clearMuscle() {
            this.muscle_ = getDefaultInstance().getMuscle();
        }

        private void clearQicaiList() {
            this.qicaiList_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearReplaceActionList() {
            this.replaceActionList_ = GeneratedMessageLite.emptyIntList();
        }

        private void clearStrength() {
            this.strength_ = 0;
        }

        private void clearUnit() {
            this.unit_ = getDefaultInstance().getUnit();
        }

        private void clearVideoUrl() {
            this.videoUrl_ = getDefaultInstance().getVideoUrl();
        }

        private void clearWomenset() {
            this.womenset_ = false;
        }

        private void ensureGroupActionListIsMutable() {
            final ah3 groupActionList_ = this.groupActionList_;
            if (!((u2)groupActionList_).a) {
                this.groupActionList_ = GeneratedMessageLite.mutableCopy(groupActionList_);
            }
        }

        private void ensureHelpQicaiListIsMutable() {
            final ah3 helpQicaiList_ = this.helpQicaiList_;
            if (!((u2)helpQicaiList_).a) {
                this.helpQicaiList_ = GeneratedMessageLite.mutableCopy(helpQicaiList_);
            }
        }

        private void ensureMainQicaiListIsMutable() {
            final ah3 mainQicaiList_ = this.mainQicaiList_;
            if (!((u2)mainQicaiList_).a) {
                this.mainQicaiList_ = GeneratedMessageLite.mutableCopy(mainQicaiList_);
            }
        }

        private void ensureQicaiListIsMutable() {
            final eh3 qicaiList_ = this.qicaiList_;
            if (!((u2)qicaiList_).a) {
                this.qicaiList_ = GeneratedMessageLite.mutableCopy(qicaiList_);
            }
        }

        private void ensureReplaceActionListIsMutable() {
            final ah3 replaceActionList_ = this.replaceActionList_;
            if (!((u2)replaceActionList_).a) {
                this.replaceActionList_ = GeneratedMessageLite.mutableCopy(replaceActionList_);
            }
        }

        public static AttrData getDefaultInstance() {
            return AttrData.DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder)AttrData.DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(final AttrData attrData) {
            return (Builder)AttrData.DEFAULT_INSTANCE.createBuilder(attrData);
        }

        public static AttrData parseDelimitedFrom(final InputStream inputStream) {
            return GeneratedMessageLite.parseDelimitedFrom(AttrData.DEFAULT_INSTANCE, inputStream);
        }

        public static AttrData parseDelimitedFrom(final InputStream inputStream, final ja2 ja2) {
            return GeneratedMessageLite.parseDelimitedFrom(AttrData.DEFAULT_INSTANCE, inputStream, ja2);
        }

        public static AttrData parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(AttrData.DEFAULT_INSTANCE, inputStream);
        }

        public static AttrData parseFrom(final InputStream inputStream, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(AttrData.DEFAULT_INSTANCE, inputStream, ja2);
        }

        public static AttrData parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(AttrData.DEFAULT_INSTANCE, byteBuffer);
        }

        public static AttrData parseFrom(final ByteBuffer byteBuffer, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(AttrData.DEFAULT_INSTANCE, byteBuffer, ja2);
        }

        public static AttrData parseFrom(final kg0 kg0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(AttrData.DEFAULT_INSTANCE, kg0);
        }

        public static AttrData parseFrom(final kg0 kg0, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(AttrData.DEFAULT_INSTANCE, kg0, ja2);
        }

        public static AttrData parseFrom(final wt0 wt0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(AttrData.DEFAULT_INSTANCE, wt0);
        }

        public static AttrData parseFrom(final wt0 wt0, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(AttrData.DEFAULT_INSTANCE, wt0, ja2);
        }

        public static AttrData parseFrom(final byte[] array) {
            return GeneratedMessageLite.parseFrom(AttrData.DEFAULT_INSTANCE, array);
        }

        public static AttrData parseFrom(final byte[] array, final ja2 ja2) {
            return GeneratedMessageLite.parseFrom(AttrData.DEFAULT_INSTANCE, array, ja2);
        }

        public static r05 parser() {
            return AttrData.DEFAULT_INSTANCE.getParserForType();
        }

        private void setAlternation(final boolean alternation_) {
            this.alternation_ = alternation_;
        }

        private void setCaloriesMan(final double caloriesMan_) {
            this.caloriesMan_ = caloriesMan_;
        }

        private void setCaloriesSecond(final double caloriesSecond_) {
            this.caloriesSecond_ = caloriesSecond_;
        }

        private void setCaloriesWoman(final double caloriesWoman_) {
            this.caloriesWoman_ = caloriesWoman_;
        }

        private void setCategoryNums(final String categoryNums_) {
            categoryNums_.getClass();
            this.categoryNums_ = categoryNums_;
        }

        private void setCategoryNumsBytes(final kg0 kg0) {
            k2.checkByteStringIsUtf8(kg0);
            this.categoryNums_ = kg0.r();
        }

        private void setClassId(final int classId_) {
            this.classId_ = classId_;
        }

        private void setCustomFields(final String customFields_) {
            customFields_.getClass();
            this.customFields_ = customFields_;
        }

        private void setCustomFieldsBytes(final kg0 kg0) {
            k2.checkByteStringIsUtf8(kg0);
            this.customFields_ = kg0.r();
        }

        private void setEtype(final int etype_) {
            this.etype_ = etype_;
        }

        private void setGroupActionList(final int n, final int n2) {
            this.ensureGroupActionListIsMutable();
            ((eg3)this.groupActionList_).j(n, n2);
        }

        private void setHasCaloriesSecond(final boolean hasCaloriesSecond_) {
            this.hasCaloriesSecond_ = hasCaloriesSecond_;
        }

        private void setHelpQicaiList(final int n, final int n2) {
            this.ensureHelpQicaiListIsMutable();
            ((eg3)this.helpQicaiList_).j(n, n2);
        }

        private void setId(final int id_) {
            this.id_ = id_;
        }

        private void setJumped(final boolean jumped_) {
            this.jumped_ = jumped_;
        }

        private void setLevelId(final String levelId_) {
            levelId_.getClass();
            this.levelId_ = levelId_;
        }

        private void setLevelIdBytes(final kg0 kg0) {
            k2.checkByteStringIsUtf8(kg0);
            this.levelId_ = kg0.r();
        }

        private void setMainQicaiList(final int n, final int n2) {
            this.ensureMainQicaiListIsMutable();
            ((eg3)this.mainQicaiList_).j(n, n2);
        }

        private void setMuscle(final String muscle_) {
            muscle_.getClass();
            this.muscle_ = muscle_;
        }

        private void setMuscleBytes(final kg0 kg0) {
            k2.checkByteStringIsUtf8(kg0);
            this.muscle_ = kg0.r();
        }

        private void setQicaiList(final int n, final String s) {
            s.getClass();
            this.ensureQicaiListIsMutable();
            this.qicaiList_.set(n, s);
        }

        private void setReplaceActionList(final int n, final int n2) {
            this.ensureReplaceActionListIsMutable();
            ((eg3)this.replaceActionList_).j(n, n2);
        }

        private void setStrength(final int strength_) {
            this.strength_ = strength_;
        }

        private void setUnit(final String unit_) {
            unit_.getClass();
            this.unit_ = unit_;
        }

        private void setUnitBytes(final kg0 kg0) {
            k2.checkByteStringIsUtf8(kg0);
            this.unit_ = kg0.r();
        }

        private void setVideoUrl(final String videoUrl_) {
            videoUrl_.getClass();
            this.videoUrl_ = videoUrl_;
        }

        private void setVideoUrlBytes(final kg0 kg0) {
            k2.checkByteStringIsUtf8(kg0);
            this.videoUrl_ = kg0.r();
        }

        private void setWomenset(final boolean womenset_) {
            this.womenset_ = womenset_;
        }

        @Override
        public final Object dynamicMethod(final su2 su2, final Object o, final Object o2) {
            switch (su2.ordinal()) {
                default: {
                    throw null;
                }
                case 6: {
                    r05 parser;
                    if ((parser = AttrData.PARSER) == null) {
                        synchronized (AttrData.class) {
                            if ((parser = AttrData.PARSER) == null) {
                                parser = new ou2(AttrData.DEFAULT_INSTANCE);
                                AttrData.PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 5: {
                    return AttrData.DEFAULT_INSTANCE;
                }
                case 4: {
                    return new Builder();
                }
                case 3: {
                    return new AttrData();
                }
                case 2: {
                    final Object[] array2;
                    final Object[] array = array2 = new Object[22];
                    array2[0] = "id_";
                    array2[1] = "unit_";
                    array2[2] = "videoUrl_";
                    array2[3] = "alternation_";
                    array2[4] = "muscle_";
                    array2[5] = "classId_";
                    array2[6] = "caloriesSecond_";
                    array2[7] = "hasCaloriesSecond_";
                    array2[8] = "caloriesMan_";
                    array2[9] = "caloriesWoman_";
                    array2[10] = "groupActionList_";
                    array2[11] = "replaceActionList_";
                    array2[12] = "etype_";
                    array2[13] = "qicaiList_";
                    array2[14] = "levelId_";
                    array2[15] = "mainQicaiList_";
                    array2[16] = "helpQicaiList_";
                    array2[17] = "categoryNums_";
                    array2[18] = "womenset_";
                    array2[19] = "jumped_";
                    array2[20] = "strength_";
                    array2[21] = "customFields_";
                    return GeneratedMessageLite.newMessageInfo(AttrData.DEFAULT_INSTANCE, "\u0000\u0016\u0000\u0000\u0001\u0016\u0016\u0000\u0005\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0208\u0006\u0004\u0007\u0000\b\u0007\t\u0000\n\u0000\u000b'\f'\r\u0004\u000e\u021a\u000f\u0208\u0010'\u0011'\u0012\u0208\u0013\u0007\u0014\u0007\u0015\u0004\u0016\u0208", array);
                }
                case 0: {
                    return (byte)1;
                }
            }
        }

        @Override
        public boolean getAlternation() {
            return this.alternation_;
        }

        @Override
        public double getCaloriesMan() {
            return this.caloriesMan_;
        }

        @Override
        public double getCaloriesSecond() {
            return this.caloriesSecond_;
        }

        @Override
        public double getCaloriesWoman() {
            return this.caloriesWoman_;
        }

        @Override
        public String getCategoryNums() {
            return this.categoryNums_;
        }

        @Override
        public kg0 getCategoryNumsBytes() {
            return kg0.i(this.categoryNums_);
        }

        @Override
        public int getClassId() {
            return this.classId_;
        }

        @Override
        public String getCustomFields() {
            return this.customFields_;
        }

        @Override
        public kg0 getCustomFieldsBytes() {
            return kg0.i(this.customFields_);
        }

        @Override
        public int getEtype() {
            return this.etype_;
        }

        @Override
        public int getGroupActionList(final int n) {
            return ((eg3)this.groupActionList_).h(n);
        }

        @Override
        public int getGroupActionListCount() {
            return ((eg3)this.groupActionList_).size();
        }

        @Override
        public List<Integer> getGroupActionListList() {
            return this.groupActionList_;
        }

        @Override
        public boolean getHasCaloriesSecond() {
            return this.hasCaloriesSecond_;
        }

        @Override
        public int getHelpQicaiList(final int n) {
            return ((eg3)this.helpQicaiList_).h(n);
        }

        @Override
        public int getHelpQicaiListCount() {
            return ((eg3)this.helpQicaiList_).size();
        }

        @Override
        public List<Integer> getHelpQicaiListList() {
            return this.helpQicaiList_;
        }

        @Override
        public int getId() {
            return this.id_;
        }

        @Override
        public boolean getJumped() {
            return this.jumped_;
        }

        @Override
        public String getLevelId() {
            return this.levelId_;
        }

        @Override
        public kg0 getLevelIdBytes() {
            return kg0.i(this.levelId_);
        }

        @Override
        public int getMainQicaiList(final int n) {
            return ((eg3)this.mainQicaiList_).h(n);
        }

        @Override
        public int getMainQicaiListCount() {
            return ((eg3)this.mainQicaiList_).size();
        }

        @Override
        public List<Integer> getMainQicaiListList() {
            return this.mainQicaiList_;
        }

        @Override
        public String getMuscle() {
            return this.muscle_;
        }

        @Override
        public kg0 getMuscleBytes() {
            return kg0.i(this.muscle_);
        }

        @Override
        public String getQicaiList(final int n) {
            return (String)this.qicaiList_.get(n);
        }

        @Override
        public kg0 getQicaiListBytes(final int n) {
            return kg0.i((String)this.qicaiList_.get(n));
        }

        @Override
        public int getQicaiListCount() {
            return this.qicaiList_.size();
        }

        @Override
        public List<String> getQicaiListList() {
            return this.qicaiList_;
        }

        @Override
        public int getReplaceActionList(final int n) {
            return ((eg3)this.replaceActionList_).h(n);
        }

        @Override
        public int getReplaceActionListCount() {
            return ((eg3)this.replaceActionList_).size();
        }

        @Override
        public List<Integer> getReplaceActionListList() {
            return this.replaceActionList_;
        }

        @Override
        public int getStrength() {
            return this.strength_;
        }

        @Override
        public String getUnit() {
            return this.unit_;
        }

        @Override
        public kg0 getUnitBytes() {
            return kg0.i(this.unit_);
        }

        @Override
        public String getVideoUrl() {
            return this.videoUrl_;
        }

        @Override
        public kg0 getVideoUrlBytes() {
            return kg0.i(this.videoUrl_);
        }

        @Override
        public boolean getWomenset() {
            return this.womenset_;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(AttrData.class, DEFAULT_INSTANCE = new AttrData());
        }

        public static final class Builder extends mu2 implements AttrDataOrBuilder
        {
            private Builder() {
                super(AttrData.DEFAULT_INSTANCE);
            }

            public Builder addAllGroupActionList(final Iterable<? extends Integer> iterable) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).addAllGroupActionList(iterable);
                return this;
            }

            public Builder addAllHelpQicaiList(final Iterable<? extends Integer> iterable) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).addAllHelpQicaiList(iterable);
                return this;
            }

            public Builder addAllMainQicaiList(final Iterable<? extends Integer> iterable) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).addAllMainQicaiList(iterable);
                return this;
            }

            public Builder addAllQicaiList(final Iterable<String> iterable) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).addAllQicaiList(iterable);
                return this;
            }

            public Builder addAllReplaceActionList(final Iterable<? extends Integer> iterable) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).addAllReplaceActionList(iterable);
                return this;
            }

            public Builder addGroupActionList(final int n) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).addGroupActionList(n);
                return this;
            }

            public Builder addHelpQicaiList(final int n) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).addHelpQicaiList(n);
                return this;
            }

            public Builder addMainQicaiList(final int n) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).addMainQicaiList(n);
                return this;
            }

            public Builder addQicaiList(final String s) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).addQicaiList(s);
                return this;
            }

            public Builder addQicaiListBytes(final kg0 kg0) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).addQicaiListBytes(kg0);
                return this;
            }

            public Builder addReplaceActionList(final int n) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).addReplaceActionList(n);
                return this;
            }

            public Builder clearAlternation() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearAlternation();
                return this;
            }

            public Builder clearCaloriesMan() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearCaloriesMan();
                return this;
            }

            public Builder clearCaloriesSecond() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearCaloriesSecond();
                return this;
            }

            public Builder clearCaloriesWoman() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearCaloriesWoman();
                return this;
            }

            public Builder clearCategoryNums() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearCategoryNums();
                return this;
            }

            public Builder clearClassId() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearClassId();
                return this;
            }

            public Builder clearCustomFields() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearCustomFields();
                return this;
            }

            public Builder clearEtype() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearEtype();
                return this;
            }

            public Builder clearGroupActionList() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearGroupActionList();
                return this;
            }

            public Builder clearHasCaloriesSecond() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearHasCaloriesSecond();
                return this;
            }

            public Builder clearHelpQicaiList() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearHelpQicaiList();
                return this;
            }

            public Builder clearId() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearId();
                return this;
            }

            public Builder clearJumped() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearJumped();
                return this;
            }

            public Builder clearLevelId() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearLevelId();
                return this;
            }

            public Builder clearMainQicaiList() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearMainQicaiList();
                return this;
            }

            public Builder clearMuscle() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearMuscle();
                return this;
            }

            public Builder clearQicaiList() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearQicaiList();
                return this;
            }

            public Builder clearReplaceActionList() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearReplaceActionList();
                return this;
            }

            public Builder clearStrength() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearStrength();
                return this;
            }

            public Builder clearUnit() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearUnit();
                return this;
            }

            public Builder clearVideoUrl() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearVideoUrl();
                return this;
            }

            public Builder clearWomenset() {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).clearWomenset();
                return this;
            }

            @Override
            public boolean getAlternation() {
                return ((AttrData)(Object)this.instance).getAlternation();
            }

            @Override
            public double getCaloriesMan() {
                return ((AttrData)(Object)this.instance).getCaloriesMan();
            }

            @Override
            public double getCaloriesSecond() {
                return ((AttrData)(Object)this.instance).getCaloriesSecond();
            }

            @Override
            public double getCaloriesWoman() {
                return ((AttrData)(Object)this.instance).getCaloriesWoman();
            }

            @Override
            public String getCategoryNums() {
                return ((AttrData)(Object)this.instance).getCategoryNums();
            }

            @Override
            public kg0 getCategoryNumsBytes() {
                return ((AttrData)(Object)this.instance).getCategoryNumsBytes();
            }

            @Override
            public int getClassId() {
                return ((AttrData)(Object)this.instance).getClassId();
            }

            @Override
            public String getCustomFields() {
                return ((AttrData)(Object)this.instance).getCustomFields();
            }

            @Override
            public kg0 getCustomFieldsBytes() {
                return ((AttrData)(Object)this.instance).getCustomFieldsBytes();
            }

            @Override
            public int getEtype() {
                return ((AttrData)(Object)this.instance).getEtype();
            }

            @Override
            public int getGroupActionList(final int n) {
                return ((AttrData)(Object)this.instance).getGroupActionList(n);
            }

            @Override
            public int getGroupActionListCount() {
                return ((AttrData)(Object)this.instance).getGroupActionListCount();
            }

            @Override
            public List<Integer> getGroupActionListList() {
                return Collections.unmodifiableList(((AttrData)(Object)this.instance).getGroupActionListList());
            }

            @Override
            public boolean getHasCaloriesSecond() {
                return ((AttrData)(Object)this.instance).getHasCaloriesSecond();
            }

            @Override
            public int getHelpQicaiList(final int n) {
                return ((AttrData)(Object)this.instance).getHelpQicaiList(n);
            }

            @Override
            public int getHelpQicaiListCount() {
                return ((AttrData)(Object)this.instance).getHelpQicaiListCount();
            }

            @Override
            public List<Integer> getHelpQicaiListList() {
                return Collections.unmodifiableList(((AttrData)(Object)this.instance).getHelpQicaiListList());
            }

            @Override
            public int getId() {
                return ((AttrData)(Object)this.instance).getId();
            }

            @Override
            public boolean getJumped() {
                return ((AttrData)(Object)this.instance).getJumped();
            }

            @Override
            public String getLevelId() {
                return ((AttrData)(Object)this.instance).getLevelId();
            }

            @Override
            public kg0 getLevelIdBytes() {
                return ((AttrData)(Object)this.instance).getLevelIdBytes();
            }

            @Override
            public int getMainQicaiList(final int n) {
                return ((AttrData)(Object)this.instance).getMainQicaiList(n);
            }

            @Override
            public int getMainQicaiListCount() {
                return ((AttrData)(Object)this.instance).getMainQicaiListCount();
            }

            @Override
            public List<Integer> getMainQicaiListList() {
                return Collections.unmodifiableList(((AttrData)(Object)this.instance).getMainQicaiListList());
            }

            @Override
            public String getMuscle() {
                return ((AttrData)(Object)this.instance).getMuscle();
            }

            @Override
            public kg0 getMuscleBytes() {
                return ((AttrData)(Object)this.instance).getMuscleBytes();
            }

            @Override
            public String getQicaiList(final int n) {
                return ((AttrData)(Object)this.instance).getQicaiList(n);
            }

            @Override
            public kg0 getQicaiListBytes(final int n) {
                return ((AttrData)(Object)this.instance).getQicaiListBytes(n);
            }

            @Override
            public int getQicaiListCount() {
                return ((AttrData)(Object)this.instance).getQicaiListCount();
            }

            @Override
            public List<String> getQicaiListList() {
                return Collections.unmodifiableList(((AttrData)(Object)this.instance).getQicaiListList());
            }

            @Override
            public int getReplaceActionList(final int n) {
                return ((AttrData)(Object)this.instance).getReplaceActionList(n);
            }

            @Override
            public int getReplaceActionListCount() {
                return ((AttrData)(Object)this.instance).getReplaceActionListCount();
            }

            @Override
            public List<Integer> getReplaceActionListList() {
                return Collections.unmodifiableList(((AttrData)(Object)this.instance).getReplaceActionListList());
            }

            @Override
            public int getStrength() {
                return ((AttrData)(Object)this.instance).getStrength();
            }

            @Override
            public String getUnit() {
                return ((AttrData)(Object)this.instance).getUnit();
            }

            @Override
            public kg0 getUnitBytes() {
                return ((AttrData)(Object)this.instance).getUnitBytes();
            }

            @Override
            public String getVideoUrl() {
                return ((AttrData)(Object)this.instance).getVideoUrl();
            }

            @Override
            public kg0 getVideoUrlBytes() {
                return ((AttrData)(Object)this.instance).getVideoUrlBytes();
            }

            @Override
            public boolean getWomenset() {
                return ((AttrData)(Object)this.instance).getWomenset();
            }

            public Builder setAlternation(final boolean alternation) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setAlternation(alternation);
                return this;
            }

            public Builder setCaloriesMan(final double caloriesMan) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setCaloriesMan(caloriesMan);
                return this;
            }

            public Builder setCaloriesSecond(final double caloriesSecond) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setCaloriesSecond(caloriesSecond);
                return this;
            }

            public Builder setCaloriesWoman(final double caloriesWoman) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setCaloriesWoman(caloriesWoman);
                return this;
            }

            public Builder setCategoryNums(final String categoryNums) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setCategoryNums(categoryNums);
                return this;
            }

            public Builder setCategoryNumsBytes(final kg0 kg0) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setCategoryNumsBytes(kg0);
                return this;
            }

            public Builder setClassId(final int classId) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setClassId(classId);
                return this;
            }

            public Builder setCustomFields(final String customFields) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setCustomFields(customFields);
                return this;
            }

            public Builder setCustomFieldsBytes(final kg0 kg0) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setCustomFieldsBytes(kg0);
                return this;
            }

            public Builder setEtype(final int etype) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setEtype(etype);
                return this;
            }

            public Builder setGroupActionList(final int n, final int n2) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setGroupActionList(n, n2);
                return this;
            }

            public Builder setHasCaloriesSecond(final boolean hasCaloriesSecond) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setHasCaloriesSecond(hasCaloriesSecond);
                return this;
            }

            public Builder setHelpQicaiList(final int n, final int n2) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setHelpQicaiList(n, n2);
                return this;
            }

            public Builder setId(final int id) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setId(id);
                return this;
            }

            public Builder setJumped(final boolean jumped) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setJumped(jumped);
                return this;
            }

            public Builder setLevelId(final String levelId) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setLevelId(levelId);
                return this;
            }

            public Builder setLevelIdBytes(final kg0 kg0) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setLevelIdBytes(kg0);
                return this;
            }

            public Builder setMainQicaiList(final int n, final int n2) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setMainQicaiList(n, n2);
                return this;
            }

            public Builder setMuscle(final String muscle) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setMuscle(muscle);
                return this;
            }

            public Builder setMuscleBytes(final kg0 kg0) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setMuscleBytes(kg0);
                return this;
            }

            public Builder setQicaiList(final int n, final String s) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setQicaiList(n, s);
                return this;
            }

            public Builder setReplaceActionList(final int n, final int n2) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setReplaceActionList(n, n2);
                return this;
            }

            public Builder setStrength(final int strength) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setStrength(strength);
                return this;
            }

            public Builder setUnit(final String unit) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setUnit(unit);
                return this;
            }

            public Builder setUnitBytes(final kg0 kg0) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setUnitBytes(kg0);
                return this;
            }

            public Builder setVideoUrl(final String videoUrl) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setVideoUrl(videoUrl);
                return this;
            }

            public Builder setVideoUrlBytes(final kg0 kg0) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setVideoUrlBytes(kg0);
                return this;
            }

            public Builder setWomenset(final boolean womenset) {
                this.copyOnWrite();
                ((AttrData)(Object)this.instance).setWomenset(womenset);
                return this;
            }
        }
    }

    public interface AttrDataOrBuilder extends xb4
    {
        boolean getAlternation();

        double getCaloriesMan();

        double getCaloriesSecond();

        double getCaloriesWoman();

        String getCategoryNums();

        kg0 getCategoryNumsBytes();

        int getClassId();

        String getCustomFields();

        kg0 getCustomFieldsBytes();

        @Override
        wb4 getDefaultInstanceForType();

        int getEtype();

        int getGroupActionList(final int p0);

        int getGroupActionListCount();

        List<Integer> getGroupActionListList();

        boolean getHasCaloriesSecond();

        int getHelpQicaiList(final int p0);

        int getHelpQicaiListCount();

        List<Integer> getHelpQicaiListList();

        int getId();

        boolean getJumped();

        String getLevelId();

        kg0 getLevelIdBytes();

        int getMainQicaiList(final int p0);

        int getMainQicaiListCount();

        List<Integer> getMainQicaiListList();

        String getMuscle();

        kg0 getMuscleBytes();

        String getQicaiList(final int p0);

        kg0 getQicaiListBytes(final int p0);

        int getQicaiListCount();

        List<String> getQicaiListList();

        int getReplaceActionList(final int p0);

        int getReplaceActionListCount();

        List<Integer> getReplaceActionListList();

        int getStrength();

        String getUnit();

        kg0 getUnitBytes();

        String getVideoUrl();

        kg0 getVideoUrlBytes();

        boolean getWomenset();

        @Override
        boolean isInitialized();
    }

    public static final class GuideTips extends GeneratedMessageLite<GuideTips, GuideTips.Builder> implements GuideTipsOrBuilder
    {
        private static final GuideTips DEFAULT_INSTANCE;
        private static volatile r05 PARSER;
        public static final int TIPS_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private String tips_;
        private int type_;

        private GuideTips() {
            this.tips_ = "";
        }

        private void clearTips() {
            this.tips_ = getDefaultInstance().getTips();
        }

        private void clearType() {
            this.type_ = 0;
        }

        public static GuideTips getDefaultInstance() {
            return GuideTips.DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder)GuideTips.DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(final GuideTips guideTips) {
            return (Builder)GuideTips.DEFAULT_INSTANCE.createBuilder(guideTips);
        }

        public static GuideTips parseDelimitedFrom(final InputStream inputStream) {
            return GeneratedMessageLite.parseDelimitedFrom(GuideTips.DEFAULT_INSTANCE, inputStream);
        }

        public static GuideTips parseDelimitedFrom(final InputStream inputStream, final ja2 ja2) {
            return GeneratedMessageLite.parseDelimitedFrom(GuideTips.DEFAULT_INSTANCE, inputStream, ja2);
        }

        public static GuideTips parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GuideTips.DEFAULT_INSTANCE, inputStream);
        }

        public static GuideTips parseFrom(final InputStream inputStream, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GuideTips.DEFAULT_INSTANCE, inputStream, ja2);
        }

        public static GuideTips parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GuideTips.DEFAULT_INSTANCE, byteBuffer);
        }

        public static GuideTips parseFrom(final ByteBuffer byteBuffer, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GuideTips.DEFAULT_INSTANCE, byteBuffer, ja2);
        }

        public static GuideTips parseFrom(final kg0 kg0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GuideTips.DEFAULT_INSTANCE, kg0);
        }

        public static GuideTips parseFrom(final kg0 kg0, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GuideTips.DEFAULT_INSTANCE, kg0, ja2);
        }

        public static GuideTips parseFrom(final wt0 wt0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GuideTips.DEFAULT_INSTANCE, wt0);
        }

        public static GuideTips parseFrom(final wt0 wt0, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(GuideTips.DEFAULT_INSTANCE, wt0, ja2);
        }

        public static GuideTips parseFrom(final byte[] array) {
            return GeneratedMessageLite.parseFrom(GuideTips.DEFAULT_INSTANCE, array);
        }

        public static GuideTips parseFrom(final byte[] array, final ja2 ja2) {
            return GeneratedMessageLite.parseFrom(GuideTips.DEFAULT_INSTANCE, array, ja2);
        }

        public static r05 parser() {
            return GuideTips.DEFAULT_INSTANCE.getParserForType();
        }

        private void setTips(final String tips_) {
            tips_.getClass();
            this.tips_ = tips_;
        }

        private void setTipsBytes(final kg0 kg0) {
            k2.checkByteStringIsUtf8(kg0);
            this.tips_ = kg0.r();
        }

        private void setType(final int type_) {
            this.type_ = type_;
        }

        @Override
        public final Object dynamicMethod(final su2 su2, final Object o, final Object o2) {
            switch (su2.ordinal()) {
                default: {
                    throw null;
                }
                case 6: {
                    r05 parser;
                    if ((parser = GuideTips.PARSER) == null) {
                        synchronized (GuideTips.class) {
                            if ((parser = GuideTips.PARSER) == null) {
                                parser = new ou2(GuideTips.DEFAULT_INSTANCE);
                                GuideTips.PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 5: {
                    return GuideTips.DEFAULT_INSTANCE;
                }
                case 4: {
                    return new Builder();
                }
                case 3: {
                    return new GuideTips();
                }
                case 2: {
                    return GeneratedMessageLite.newMessageInfo(GuideTips.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208", new Object[] { "type_", "tips_" });
                }
                case 0: {
                    return (byte)1;
                }
            }
        }

        @Override
        public String getTips() {
            return this.tips_;
        }

        @Override
        public kg0 getTipsBytes() {
            return kg0.i(this.tips_);
        }

        @Override
        public int getType() {
            return this.type_;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(GuideTips.class, DEFAULT_INSTANCE = new GuideTips());
        }

        public static final class Builder extends mu2 implements GuideTipsOrBuilder
        {
            private Builder() {
                super(GuideTips.DEFAULT_INSTANCE);
            }

            public Builder clearTips() {
                this.copyOnWrite();
                ((GuideTips)(Object)this.instance).clearTips();
                return this;
            }

            public Builder clearType() {
                this.copyOnWrite();
                ((GuideTips)(Object)this.instance).clearType();
                return this;
            }

            @Override
            public String getTips() {
                return ((GuideTips)(Object)this.instance).getTips();
            }

            @Override
            public kg0 getTipsBytes() {
                return ((GuideTips)(Object)this.instance).getTipsBytes();
            }

            @Override
            public int getType() {
                return ((GuideTips)(Object)this.instance).getType();
            }

            public Builder setTips(final String tips) {
                this.copyOnWrite();
                ((GuideTips)(Object)this.instance).setTips(tips);
                return this;
            }

            public Builder setTipsBytes(final kg0 kg0) {
                this.copyOnWrite();
                ((GuideTips)(Object)this.instance).setTipsBytes(kg0);
                return this;
            }

            public Builder setType(final int type) {
                this.copyOnWrite();
                ((GuideTips)(Object)this.instance).setType(type);
                return this;
            }
        }
    }

    public interface GuideTipsOrBuilder extends xb4
    {
        @Override
        wb4 getDefaultInstanceForType();

        String getTips();

        kg0 getTipsBytes();

        int getType();

        @Override
        boolean isInitialized();
    }

    public static final class TextData extends GeneratedMessageLite<TextData, TextData.Builder> implements TextDataOrBuilder
    {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int INTRODUCE_FIELD_NUMBER = 3;
        public static final int NAME_FIELD_NUMBER = 2;
        private static final TextData DEFAULT_INSTANCE;
        private static volatile r05 PARSER;
        public static final int TIPS_FIELD_NUMBER = 4;
        private int id_;
        private String introduce_;
        private String name_;
        private eh3 tips_;

        private TextData() {
            this.name_ = "";
            this.introduce_ = "";
            this.tips_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void addAllTips(final Iterable<? extends GuideTips> iterable) {
            this.ensureTipsIsMutable();
            k2.addAll(iterable, this.tips_);
        }

        private void addTips(final int n, final GuideTips guideTips) {
            guideTips.getClass();
            this.ensureTipsIsMutable();
            this.tips_.add(n, guideTips);
        }

        private void addTips(final GuideTips guideTips) {
            guideTips.getClass();
            this.ensureTipsIsMutable();
            this.tips_.add(guideTips);
        }

        private void clearId() {
            this.id_ = 0;
        }

        private void clearIntroduce() {
            this.introduce_ = getDefaultInstance().getIntroduce();
        }

        private void clearName() {
            this.name_ = getDefaultInstance().getName();
        }

        private void clearTips() {
            this.tips_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void ensureTipsIsMutable() {
            final eh3 tips_ = this.tips_;
            if (!((u2)tips_).a) {
                this.tips_ = GeneratedMessageLite.mutableCopy(tips_);
            }
        }

        public static TextData getDefaultInstance() {
            return TextData.DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder)TextData.DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(final TextData textData) {
            return (Builder)TextData.DEFAULT_INSTANCE.createBuilder(textData);
        }

        public static TextData parseDelimitedFrom(final InputStream inputStream) {
            return GeneratedMessageLite.parseDelimitedFrom(TextData.DEFAULT_INSTANCE, inputStream);
        }

        public static TextData parseDelimitedFrom(final InputStream inputStream, final ja2 ja2) {
            return GeneratedMessageLite.parseDelimitedFrom(TextData.DEFAULT_INSTANCE, inputStream, ja2);
        }

        public static TextData parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(TextData.DEFAULT_INSTANCE, inputStream);
        }

        public static TextData parseFrom(final InputStream inputStream, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(TextData.DEFAULT_INSTANCE, inputStream, ja2);
        }

        public static TextData parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(TextData.DEFAULT_INSTANCE, byteBuffer);
        }

        public static TextData parseFrom(final ByteBuffer byteBuffer, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(TextData.DEFAULT_INSTANCE, byteBuffer, ja2);
        }

        public static TextData parseFrom(final kg0 kg0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(TextData.DEFAULT_INSTANCE, kg0);
        }

        public static TextData parseFrom(final kg0 kg0, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(TextData.DEFAULT_INSTANCE, kg0, ja2);
        }

        public static TextData parseFrom(final wt0 wt0) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(TextData.DEFAULT_INSTANCE, wt0);
        }

        public static TextData parseFrom(final wt0 wt0, final ja2 ja2) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(TextData.DEFAULT_INSTANCE, wt0, ja2);
        }

        public static TextData parseFrom(final byte[] array) {
            return GeneratedMessageLite.parseFrom(TextData.DEFAULT_INSTANCE, array);
        }

        public static TextData parseFrom(final byte[] array, final ja2 ja2) {
            return GeneratedMessageLite.parseFrom(TextData.DEFAULT_INSTANCE, array, ja2);
        }

        public static r05 parser() {
            return TextData.DEFAULT_INSTANCE.getParserForType();
        }

        private void removeTips(final int n) {
            this.ensureTipsIsMutable();
            this.tips_.remove(n);
        }

        private void setId(final int id_) {
            this.id_ = id_;
        }

        private void setIntroduce(final String introduce_) {
            introduce_.getClass();
            this.introduce_ = introduce_;
        }

        private void setIntroduceBytes(final kg0 kg0) {
            k2.checkByteStringIsUtf8(kg0);
            this.introduce_ = kg0.r();
        }

        private void setName(final String name_) {
            name_.getClass();
            this.name_ = name_;
        }

        private void setNameBytes(final kg0 kg0) {
            k2.checkByteStringIsUtf8(kg0);
            this.name_ = kg0.r();
        }

        private void setTips(final int n, final GuideTips guideTips) {
            guideTips.getClass();
            this.ensureTipsIsMutable();
            this.tips_.set(n, guideTips);
        }

        @Override
        public final Object dynamicMethod(final su2 su2, final Object o, final Object o2) {
            switch (su2.ordinal()) {
                default: {
                    throw null;
                }
                case 6: {
                    r05 parser;
                    if ((parser = TextData.PARSER) == null) {
                        synchronized (TextData.class) {
                            if ((parser = TextData.PARSER) == null) {
                                parser = new ou2(TextData.DEFAULT_INSTANCE);
                                TextData.PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 5: {
                    return TextData.DEFAULT_INSTANCE;
                }
                case 4: {
                    return new Builder();
                }
                case 3: {
                    return new TextData();
                }
                case 2: {
                    return GeneratedMessageLite.newMessageInfo(TextData.DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u001b", new Object[] { "id_", "name_", "introduce_", "tips_", GuideTips.class });
                }
                case 0: {
                    return (byte)1;
                }
            }
        }

        @Override
        public int getId() {
            return this.id_;
        }

        @Override
        public String getIntroduce() {
            return this.introduce_;
        }

        @Override
        public kg0 getIntroduceBytes() {
            return kg0.i(this.introduce_);
        }

        @Override
        public String getName() {
            return this.name_;
        }

        @Override
        public kg0 getNameBytes() {
            return kg0.i(this.name_);
        }

        @Override
        public GuideTips getTips(final int n) {
            return (GuideTips)this.tips_.get(n);
        }

        @Override
        public int getTipsCount() {
            return this.tips_.size();
        }

        @Override
        public List<GuideTips> getTipsList() {
            return this.tips_;
        }

        public GuideTipsOrBuilder getTipsOrBuilder(final int n) {
            return (GuideTipsOrBuilder)this.tips_.get(n);
        }

        public List<? extends GuideTipsOrBuilder> getTipsOrBuilderList() {
            return this.tips_;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(TextData.class, DEFAULT_INSTANCE = new TextData());
        }

        public static final class Builder extends mu2 implements TextDataOrBuilder
        {
            private Builder() {
                super(TextData.DEFAULT_INSTANCE);
            }

            public Builder addAllTips(final Iterable<? extends GuideTips> iterable) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).addAllTips(iterable);
                return this;
            }

            public Builder addTips(final int n, final GuideTips.Builder builder) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).addTips(n, (GuideTips)(Object)builder.build());
                return this;
            }

            public Builder addTips(final int n, final GuideTips guideTips) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).addTips(n, guideTips);
                return this;
            }

            public Builder addTips(final GuideTips.Builder builder) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).addTips((GuideTips)(Object)builder.build());
                return this;
            }

            public Builder addTips(final GuideTips guideTips) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).addTips(guideTips);
                return this;
            }

            public Builder clearId() {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).clearId();
                return this;
            }

            public Builder clearIntroduce() {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).clearIntroduce();
                return this;
            }

            public Builder clearName() {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).clearName();
                return this;
            }

            public Builder clearTips() {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).clearTips();
                return this;
            }

            @Override
            public int getId() {
                return ((TextData)(Object)this.instance).getId();
            }

            @Override
            public String getIntroduce() {
                return ((TextData)(Object)this.instance).getIntroduce();
            }

            @Override
            public kg0 getIntroduceBytes() {
                return ((TextData)(Object)this.instance).getIntroduceBytes();
            }

            @Override
            public String getName() {
                return ((TextData)(Object)this.instance).getName();
            }

            @Override
            public kg0 getNameBytes() {
                return ((TextData)(Object)this.instance).getNameBytes();
            }

            @Override
            public GuideTips getTips(final int n) {
                return ((TextData)(Object)this.instance).getTips(n);
            }

            @Override
            public int getTipsCount() {
                return ((TextData)(Object)this.instance).getTipsCount();
            }

            @Override
            public List<GuideTips> getTipsList() {
                return Collections.unmodifiableList(((TextData)(Object)this.instance).getTipsList());
            }

            public Builder removeTips(final int n) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).removeTips(n);
                return this;
            }

            public Builder setId(final int id) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).setId(id);
                return this;
            }

            public Builder setIntroduce(final String introduce) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).setIntroduce(introduce);
                return this;
            }

            public Builder setIntroduceBytes(final kg0 kg0) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).setIntroduceBytes(kg0);
                return this;
            }

            public Builder setName(final String name) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).setName(name);
                return this;
            }

            public Builder setNameBytes(final kg0 kg0) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).setNameBytes(kg0);
                return this;
            }

            public Builder setTips(final int n, final GuideTips.Builder builder) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).setTips(n, (GuideTips)(Object)builder.build());
                return this;
            }

            public Builder setTips(final int n, final GuideTips guideTips) {
                this.copyOnWrite();
                ((TextData)(Object)this.instance).setTips(n, guideTips);
                return this;
            }
        }
    }

    public interface TextDataOrBuilder extends xb4
    {
        @Override
        wb4 getDefaultInstanceForType();

        int getId();

        String getIntroduce();

        kg0 getIntroduceBytes();

        String getName();

        kg0 getNameBytes();

        GuideTips getTips(final int p0);

        int getTipsCount();

        List<GuideTips> getTipsList();

        @Override
        boolean isInitialized();
    }
}
