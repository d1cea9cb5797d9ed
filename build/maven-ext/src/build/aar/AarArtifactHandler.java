package build.aar;

import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.maven.artifact.handler.DefaultArtifactHandler;

/** A dependency of type aar is put on the classpath as the jar that AarWorkspaceReader answers. */
@Named("aar")
@Singleton
public class AarArtifactHandler extends DefaultArtifactHandler {
    public AarArtifactHandler() {
        super("aar");
        // Maven then asks for the jar file, which AarWorkspaceReader answers when the local POM
        // declares packaging aar.
        setExtension("jar");
        setLanguage("java");
        setAddedToClasspath(true);
    }
}
