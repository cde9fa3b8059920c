package Model;

import PrineVel.CxContext;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The process of a diagram. A scenario's main process holds every node and link of the scenario,
 * those of its sub-diagrams too, so that a link finds its ends by graphics id; the process of a
 * sub-diagram names that main process as its process.
 */
public class ModelProcess extends ModelStructureElement
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    static final long serialVersionUID = 1234554321L;
    private int objectVersion = ModelElement.getCurrentVersion();

    private ModelProcess process;
    /**
     * Nodes and links in the order they were added. It is a raw Vector holding ModelNode and
     * ModelLink objects.
     */
    private Vector elements = new Vector();

    /**
     * Creates the main process of a scenario.
     */
    public ModelProcess()
    {
        // A main process is its own process; sub-diagram processes point to it.
        process = this;
    }

    /**
     * Creates the process of a sub-diagram.
     * @param process main process of the scenario
     */
    public ModelProcess(ModelProcess process)
    {
        this.process = process;
    }

    /**
     * Returns the main process: the one that holds the nodes and links.
     * @return main process
     */
    public ModelProcess getProcess()
    {
        return process;
    }

    /**
     * Adds a node; its graphics id must be one that no node of this process has.
     * @param node ModelNode
     */
    public void addNode(ModelNode node) throws ModelException
    {
        // Node graphics ids must be unique within this process. A link's id is not checked, since
        // findNode looks at nodes only. The scan is linear in the element count.
        if (findNode(node.getGraphicsId()) != null)
        {
            throw new ModelException(CxContext.msgs.generateMsg(38008, 6, node.getGraphicsId()));
        }
        elements.addElement(node);
    }

    /**
     * Connects the link to the nodes of the given graphics ids and adds it.
     * @param link ModelLink
     * @param fromGraphicsId graphics id of the source node
     * @param toGraphicsId graphics id of the target node
     */
    public void addLink(ModelLink link, int fromGraphicsId, int toGraphicsId) throws ModelException
    {
        // The source end is looked up first. If either end is missing, the exception leaves the
        // link unconnected and not added. The error message uses link.getUid, which is null if the
        // link's graphics id was never set.
        link.connect(getEnd(link, fromGraphicsId), getEnd(link, toGraphicsId));
        elements.addElement(link);
    }

    /**
     * Returns the nodes and links in the order they were added.
     * @return list of ModelActivityElement
     */
    public List getActivityElements()
    {
        // Returns a copy, so changing the list does not change the process.
        return new ArrayList(elements);
    }

    private ModelNode getEnd(ModelLink link, int graphicsId) throws ModelException
    {
        ModelNode node = findNode(graphicsId);
        if (node == null)
        {
            throw new ModelException(CxContext.msgs.generateMsg(38007, 6, link.getUid(), graphicsId));
        }
        return node;
    }

    private ModelNode findNode(int graphicsId)
    {
        for (int i = 0; i < elements.size(); i++)
        {
            Object element = elements.elementAt(i);
            if (element instanceof ModelNode && ((ModelNode) element).getGraphicsId() == graphicsId)
            {
                return (ModelNode) element;
            }
        }
        return null;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeInt(objectVersion);

        switch (objectVersion)
        {
            case 1:
                // For a main process this writes the process itself, which the stream records as a
                // back-reference to the object being written.
                out.writeObject(process);
                out.writeObject(elements);
                break;

            default:
                throw new IOException("Unknown version in serializing object.");
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        objectVersion = in.readInt();

        switch (objectVersion)
        {
            case 1:
                process = (ModelProcess) in.readObject();
                elements = (Vector) in.readObject();
                objectVersion = ModelElement.getCurrentVersion();
                break;

            default:
                throw new IOException("Unknown version in de-serializing object.  Object's version is too advance.");
        }
    }
}
