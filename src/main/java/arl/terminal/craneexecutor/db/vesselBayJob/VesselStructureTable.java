/*
 * Stores and reads the vessel structure and its bay layout for a port call. syncWith replaces the
 * port call's structure inside a DaoRunnableBuilder runnable. It deletes the old rows, inserts the
 * new structure, reads back its key and stamps that key on each bay before inserting the bays.
 * getByPortCallId returns the first stored structure or null. hasContainerPairedBay checks bay
 * rows across all stored structures.
 */
package arl.terminal.craneexecutor.db.vesselBayJob;

import arl.terminal.craneexecutor.data.DaoCallableBuilder;
import arl.terminal.craneexecutor.data.DaoRunnableBuilder;
import arl.terminal.craneexecutor.models.vessel.VesselStructure;
import arl.terminal.craneexecutor.models.vessel.VesselStructureDao;
import arl.terminal.craneexecutor.models.vessel.bay.BayStructure;
import arl.terminal.craneexecutor.models.vessel.bay.BayStructureDao;

import java.util.List;

public class VesselStructureTable  {

    public static void syncWith(final VesselStructure vesselStructure, final String portCallId) throws Exception{
        final DaoRunnableBuilder builder = new DaoRunnableBuilder();
        builder.setRunnable(new Runnable() {
            @Override
            public void run() {

                VesselStructureDao dao = builder.getSession().getVesselStructureDao();
                List<VesselStructure> structureForPortCall = dao.queryBuilder().where(VesselStructureDao.Properties.CurrentPortCallId.eq(portCallId)).list();
                // Bay rows linked to the deleted structures go with them through the schema's ON
                // DELETE CASCADE.
                dao.deleteInTx(structureForPortCall);

                // The structure must be inserted before its bays so that getKey can return the id
                // the bays point to. CurrentPortCallId is taken from the object as passed, not
                // from portCallId, so it must already hold that value for getByPortCallId to find
                // it.
                dao.insertInTx(vesselStructure);
                Long structureId = dao.getKey(vesselStructure);

                BayStructureDao baysDao = builder.getSession().getBayStructureDao();
                // Every bay is linked to the new structure's id before the bulk insert.
                for(BayStructure structure : vesselStructure.getBayList())
                    structure.setVesselStructureId(structureId);
                baysDao.insertInTx(vesselStructure.getBayList());
            }
        });
        builder.execute();
    }

    public static VesselStructure getByPortCallId(String portCallId){

        DaoCallableBuilder<VesselStructure> builder = new DaoCallableBuilder<>();

        VesselStructureDao dao = builder.getSession().getVesselStructureDao();
        // Returns the first structure for the port call, or null; with no ordering, if several
        // exist, the query's first row wins.
        List<VesselStructure> vesselStructures = dao.queryBuilder().where(VesselStructureDao.Properties.CurrentPortCallId.eq(portCallId)).list();
        return vesselStructures != null ? vesselStructures.isEmpty() ? null : vesselStructures.get(0) : null;
    }

    /**
     * True when any stored bay row, of any vessel structure, has IsoCode equal to containerBay and
     * HasPairedBay true; the two where calls are combined with AND.
     */
    public static boolean hasContainerPairedBay(Integer containerBay) {
        DaoCallableBuilder<Boolean> builder = new DaoCallableBuilder<>();

        BayStructureDao dao = builder.getSession().getBayStructureDao();

        return dao.queryBuilder().where(BayStructureDao.Properties.IsoCode.eq(containerBay))
                .where(BayStructureDao.Properties.HasPairedBay.eq(true)).count() > 0;
    }

}
