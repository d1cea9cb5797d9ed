/*
 * Answers Maven's request for a plain jar with a jar merged from an AAR, but only when the POM
 * already in the local repository declares aar packaging. Every other request returns null, so
 * normal resolution carries on. findArtifact reads the POM through local and reuses a merged jar
 * sitting beside it if there is one. Otherwise it resolves the AAR through the injected
 * RepositorySystem and hands it to merge, which writes a .part file and then moves it into place.
 * The Maven session is fetched through LegacySupport on each call, so with no active session
 * nothing is intercepted.
 */
package build.aar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;
import org.apache.maven.execution.MavenSession;
import org.apache.maven.plugin.LegacySupport;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.DefaultArtifact;
import org.eclipse.aether.repository.RemoteRepository;
import org.eclipse.aether.repository.WorkspaceReader;
import org.eclipse.aether.repository.WorkspaceRepository;
import org.eclipse.aether.resolution.ArtifactRequest;

/**
 * Gradle-published POMs name AAR dependencies without their type, so Maven asks for jars that do not exist.
 * For such a request (local POM says packaging aar, even where a jar is published too, since only the AAR has the
 * resources), this resolves the AAR and answers a jar merged
 * from its classes.jar and libs/*.jar, cached beside the AAR as A-V-aar-classes.jar.
 */
@Named("ide")
@Singleton
public class AarWorkspaceReader implements WorkspaceReader {
    /**
     * One fixed repository object, returned by every getRepository call, identifies this reader.
     */
    private final WorkspaceRepository repository = new WorkspaceRepository("aar");
    /**
     * Fetched through a Provider at call time, and only on the path that actually resolves an AAR.
     */
    @Inject
    Provider<RepositorySystem> system;
    /**
     * Asked on every findArtifact call so the current MavenSession is used; a null session ends
     * the lookup.
     */
    @Inject
    Provider<LegacySupport> legacySupport;

    @Override
    public WorkspaceRepository getRepository() {
        return repository;
    }

    @Override
    public List<String> findVersions(Artifact artifact) {
        // The reader offers no versions, so version ranges are settled by the normal repositories.
        return Collections.emptyList();
    }

    @Override
    public File findArtifact(Artifact artifact) {
        // Only classifier-less jars qualify; a jar with a classifier such as sources, or any other
        // extension, falls through.
        if (!"jar".equals(artifact.getExtension()) || !artifact.getClassifier().isEmpty()) return null;
        MavenSession maven = legacySupport.get().getSession();
        if (maven == null) return null;
        RepositorySystemSession session = maven.getRepositorySession();
        // Only the local repository is checked; if the POM has not been downloaded yet, the
        // request is not intercepted.
        File pom = local(session, artifact, "pom");
        if (!pom.isFile()) return null;
        try {
            // A plain text match, so the tag must appear exactly as written, with no spaces
            // inside.
            if (!new String(Files.readAllBytes(pom.toPath()), "UTF-8").contains("<packaging>aar</packaging>")) return null;
            // For artifact lib at version 1.2 the cache file is lib-1.2-aar-classes.jar in the
            // POM's directory.
            File merged = new File(pom.getParentFile(), artifact.getArtifactId() + "-" + artifact.getVersion() + "-aar-classes.jar");
            // An existing merged jar is reused without being compared against the AAR.
            if (merged.isFile()) return merged;
            // With no current project, only Maven Central is consulted.
            List<RemoteRepository> remotes = maven.getCurrentProject() != null
                    ? maven.getCurrentProject().getRemoteProjectRepositories()
                    : Collections.singletonList(new RemoteRepository.Builder("central", "default", "https://repo.maven.apache.org/maven2/").build());
            // Same coordinates with the aar extension and an empty classifier.
            Artifact aar = new DefaultArtifact(artifact.getGroupId(), artifact.getArtifactId(), "", "aar", artifact.getVersion());
            File aarFile = system.get().resolveArtifact(session, new ArtifactRequest(aar, remotes, null)).getArtifact().getFile();
            merge(aarFile, merged);
            return merged;
        } catch (Exception e) {
            // Any failure, including an unresolvable AAR or an unreadable archive, is rethrown
            // unchecked instead of returning null, so normal resolution is not tried.
            throw new IllegalStateException("Could not turn " + artifact + " into an aar's classes", e);
        }
    }

    /**
     * Maps the coordinates to a path under the local repository base directory, with the
     * classifier dropped and the extension replaced; the file need not exist.
     */
    private static File local(RepositorySystemSession session, Artifact artifact, String extension) {
        Artifact other = new DefaultArtifact(artifact.getGroupId(), artifact.getArtifactId(), "", extension, artifact.getVersion());
        return new File(session.getLocalRepository().getBasedir(), session.getLocalRepositoryManager().getPathForLocalArtifact(other));
    }

    private static void merge(File aar, File merged) throws IOException {
        // Writing to a .part sibling and moving it only at the end keeps a half-written jar from
        // ever being picked up by the cache check.
        File partial = new File(merged.getPath() + ".part");
        // Names already written; the first occurrence wins, in the AAR's own entry order.
        Set<String> seen = new HashSet<>();
        byte[] buffer = new byte[8192];
        try (ZipFile zip = new ZipFile(aar); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(partial))) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String name = entry.getName();
                // Merges classes.jar at the archive root and any .jar under libs/, at any depth;
                // all other AAR content is skipped.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(entry))) {
                        for (ZipEntry inner; (inner = in.getNextEntry()) != null; ) {
                            String innerName = inner.getName();
                            // Skips directories, signature files directly under META-INF ending in
                            // .SF, .RSA or .DSA, and names that were already written.
                            if (inner.isDirectory() || innerName.matches("META-INF/[^/]+\\.(SF|RSA|DSA)") || !seen.add(innerName)) continue;
                            // The new entry carries only the name, so the original timestamps and
                            // compression settings are not copied.
                            out.putNextEntry(new ZipEntry(innerName));
                            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                            out.closeEntry();
                        }
                    }
                }
            }
        }
        // Files.move without options fails if the target already exists.
        Files.move(partial.toPath(), merged.toPath());
    }
}
