package com.branelor.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branelor.model.WorkModel2;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Replies as the screens turn them into models or hand them on. */
@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    /** A second-level category whose reply has no work type list. */
    @Test
    public void categoryWithoutWorkTypesGivesAnEmptySublist() {
        AllTypeBean.Payload category = new Gson().fromJson(
                "{\"categoryId\":\"10\",\"name\":\"建筑工程\",\"twoLevelCategory\":[{\"categoryId\":\"1001\",\"name\":\"木工\"}]}",
                AllTypeBean.Payload.class);
        List<WorkModel2> models = category.trans2Model2();
        assertEquals("木工", models.get(0).getItemText());
        assertTrue(models.get(0).getModel3List().isEmpty());
    }

    /** A report detail with its payload, serialized as an intent or bundle does. */
    @Test
    public void reportDetailWithPayloadSerializes() throws Exception {
        ReportDetailsBean report = new ReportDetailsBean();
        report.payload = new ReportDetailsBean.Payload();
        report.payload.name = "李建国";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(report);
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("李建国", ((ReportDetailsBean) back).payload.name);
    }
}
